/*
 * Tests the first invitation page, InviteFriendsActivity, and the way QrCodeUtil.openInvite
 * chooses a page from the server's inviteStyle. Other tests check the counts shown after loading
 * and a QQ share that /invite/share rewards. They also check the QR button opening the
 * face-to-face card, that nothing happens before the data loads, filling an invitation code, and
 * the yuan wording under the scrap style.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralrobex.user.ui.InvitationFaceToFaceActivity;
import com.ralrobex.user.ui.InviteFriendsActivity;
import com.ralrobex.user.ui.InviteFriendsActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.base.router.QrCodeUtil;
import app.core.base.router.ServiceLocator;
import app.core.base.util.SpUtil;

public class InviteFriendsTest extends AppTest {

    /** The wallet's invite tap opens the page that the server's inviteStyle picks; a double tap opens one. */
    @Test
    public void openInvitePicksPageByStyle() {
        MainActivity wallet = Robolectric.setupActivity(MainActivity.class);
        idle();
        // Discards any intent MainActivity started while opening. The first invite tap below is
        // made without idle, so the second comes before the first is handled.
        started();
        wallet.findViewById(R.id.iv_invite).performClick();
        click(wallet, R.id.iv_invite);
        assertEquals(InviteFriendsActivity2.class.getName(), started().getComponent().getClassName());
        assertNull(started());

        // The server's inviteStyle decides the page each time openInvite runs, so changing db
        // between calls changes which page opens.
        server.db.addProperty("inviteStyle", 0);
        QrCodeUtil.openInvite("wallet");
        idle();
        assertEquals(InviteFriendsActivity.class.getName(), started().getComponent().getClassName());

        server.db.addProperty("inviteStyle", 100);
        QrCodeUtil.openInvite("wallet");
        idle();
        assertEquals("http://127.0.0.1:18080/red-packet", started().getDataString());
    }

    private InviteFriendsActivity openInvite() {
        // The saved user gives the page its invitation code, K7P2Q9, from which the QR URL is
        // built.
        ServiceLocator.getUserInfoProvider().saveUserInfo("{\"invitation\":\"K7P2Q9\"}");
        InviteFriendsActivity.start(RuntimeEnvironment.getApplication(), "wallet");
        return open(InviteFriendsActivity.class, started());
    }

    @Test
    public void showsInviteInfoAndSharesForCoins() {
        InviteFriendsActivity invite = openInvite();
        // Joining four views into one string means a failure shows all four values at once.
        assertEquals("2 3000 K7P2Q9 (2)", text(invite, R.id.tv_invite_person_num) + " " + text(invite, R.id.tv_get_coin)
                + " " + text(invite, R.id.tv_invitation_code) + " " + text(invite, R.id.tv_shared_num));
        assertEquals("- 5000 lucky tokens", text(invite, R.id.tv_punish));

        // The QQ tap reports, and the share result then leads to /invite/share. That call adds
        // sharedAwardCoin, 100 going by the toast, and raises sharedNum from 2 to 3.
        click(invite, R.id.iv_qq);
        idle();
        assertEquals("invite share", lastReport());
        // reports.get(0) is the share report because it is the first one recorded in this test.
        assertEquals("3", server.db.getAsJsonArray("reports").get(0).getAsJsonObject().get("pt").getAsString());
        assertEquals("Shared to QQ: +100 tokens", toast());
        assertEquals("(3)", text(invite, R.id.tv_shared_num));
        assertTrue(invite.isSharing);

        // The QR tap starts the card with the join URL in the QRCodeUrl extra and reports
        // qr_share, the label ShareReportCallback passes.
        click(invite, R.id.iv_qr);
        Intent qr = started();
        assertEquals(InvitationFaceToFaceActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/join?code=K7P2Q9", qr.getStringExtra("QRCodeUrl"));
        assertEquals("invite qr_share", lastReport());
    }

    @Test
    public void sharesNothingBeforeInviteLoads() {
        // With the server down the invite data never loads, so neither tap shares or opens the
        // card.
        server.stop();
        InviteFriendsActivity invite = openInvite();
        click(invite, R.id.iv_qq);
        click(invite, R.id.iv_qr);
        assertNull(started());
        assertFalse(invite.isSharing);
    }

    @Test
    public void fillsInvitationCode() {
        InviteFriendsActivity invite = openInvite();
        fillCode(invite.tvRight, "A1B2C3");
        assertEquals("invite fill_code", lastReport());
        assertEquals(invite.getString(R.string.filled_invitation_code), invite.tvRight.getText().toString());
        // 0xFF999999 is opaque grey in ARGB, the colour the label takes once a code is filled.
        assertEquals(0xFF999999, invite.tvRight.getCurrentTextColor());
        assertFalse(invite.tvRight.isClickable());
    }

    @Test
    public void scrapStyleCountsInYuan() {
        // Written before the page opens so that it is in place when the page builds its texts.
        SpUtil.put(RuntimeEnvironment.getApplication(), "sp_scrap_style", "1");
        InviteFriendsActivity invite = openInvite();
        assertEquals("Step 3: your friend plays 3 days, you get 2 yuan", text(invite, R.id.tv_step3));
        assertEquals("A friend who cheats costs you 0.5 yuan", text(invite, R.id.tv_tips));
    }
}
