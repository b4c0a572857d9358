/*
 * Tests WBindActivity, which a page opens for a result with request code 7 and source "withdraw".
 * Binding first needs a real name and then WeChat authorization through UMShareAPI, which answers
 * with the profile set by signInAs. A loading dialog is shown until that answer arrives. On
 * success the activity sets RESULT_OK and finishes. The tests also cover an account that already
 * has a name, a server error, and the huixiaoer channel that hides the name field.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.beltevio.module_wallet.ui.WBindActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.base.ChannelConfig;

public class WBindTest extends AppTest {
    /**
     * signInAs gives this to getPlatformInfo, which turns each line into a profile entry such as
     * openid=o1.
     */
    private static final String PROFILE = "openid=o1\nunionid=u1\nname=Wei\ngender=1\niconurl=http://127.0.0.1/a.png\n";

    private WBindActivity openBind(String name, String completeName, String avatar) {
        Activity withdraw = Robolectric.setupActivity(Activity.class);
        // A null name picks the overload that carries no name, full name or avatar.
        if (name == null) {
            WBindActivity.startActivityForResult(withdraw, 7, "withdraw");
        } else {
            WBindActivity.startActivityForResult(withdraw, name, completeName, avatar, 7, "withdraw");
        }
        return open(WBindActivity.class, shadowOf(withdraw).getNextStartedActivity());
    }

    private String stored(String field) {
        // Reads the field from the server's user object. getAsString throws if the field is
        // absent.
        return server.db.getAsJsonObject("user").get(field).getAsString();
    }

    @Test
    public void bindsAfterWechatAuthorization() throws Exception {
        WBindActivity bind = openBind(null, null, null);
        // The checks run in order: an empty name is reported first, then the missing
        // authorization.
        click(bind, R.id.btn_bind);
        assertEquals(bind.getString(R.string.fill_real_name), toast());
        ((EditText) bind.findViewById(R.id.et_name)).setText("Lin Wei");
        click(bind, R.id.btn_bind);
        assertEquals(bind.getString(R.string.please_authorize_wechat), toast());

        signInAs(PROFILE);
        // The loading dialog stays up until idle() lets the posted onComplete run.
        bind.findViewById(R.id.iv_avatar).performClick();
        assertNotNull(bind.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
        idle();
        assertNull(bind.getSupportFragmentManager().findFragmentByTag("loading_dialog"));
        assertEquals("Wei", bind.wechatName);

        // The bind request sends the real name and the profile. The server stores the openid under
        // user.wechat.
        click(bind, R.id.btn_bind);
        assertEquals("Lin Wei", stored("realName"));
        assertEquals("o1", server.db.getAsJsonObject("user").getAsJsonObject("wechat").get("openid").getAsString());
        assertEquals(bind.getString(R.string.bind_success), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void boundAccountKeepsOrRenames() {
        WBindActivity bind = openBind("Lin", "Lin Wei", "http://127.0.0.1/a.png");
        assertEquals("Lin", text(bind, R.id.et_name));
        assertEquals(bind.getString(R.string.change), text(bind, R.id.tv_author));
        // Keeping the name that was passed in just finishes, and the server's realName is left as
        // seeded.
        click(bind, R.id.btn_bind);
        assertTrue(bind.isFinishing());
        assertEquals("", stored("realName"));

        bind = openBind("Lin", "Lin Wei", "http://127.0.0.1/a.png");
        ((EditText) bind.findViewById(R.id.et_name)).setText("Lin Wu");
        click(bind, R.id.btn_bind);
        assertEquals("Lin Wu", stored("realName"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void serverErrorIsToasted() throws Exception {
        WBindActivity bind = openBind(null, null, null);
        ((EditText) bind.findViewById(R.id.et_name)).setText("Lin Wei");
        // This profile has no openid. The server's required check fails, and its msg "openid is
        // missing" is toasted as it is.
        signInAs("name=Wei\n");
        click(bind, R.id.tv_author);
        click(bind, R.id.btn_bind);
        assertEquals("openid is missing", toast());
    }

    @Test
    public void huixiaoerChannelBindsWithoutName() throws Exception {
        // Set before opening so the page hides fl_name when it builds. No name is typed before
        // binding.
        ChannelConfig.channels = Collections.singletonList("huixiaoer");
        WBindActivity bind = openBind(null, null, null);
        assertEquals(View.GONE, bind.findViewById(R.id.fl_name).getVisibility());
        signInAs(PROFILE);
        click(bind, R.id.tv_author);
        click(bind, R.id.btn_bind);
        assertEquals(bind.getString(R.string.bind_success), toast());
    }
}
