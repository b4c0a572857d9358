/*
 * Base class for the app's Robolectric tests. Before each test it makes RxJava's io scheduler run
 * work in place and starts ApiServer on the port of AppConfig's apiHost. After each test it stops
 * the server, resets RxJava and clears the sign-in profile property. The static helpers act on
 * views and then drain the main looper with idle(), so posted answers and listener calls have
 * arrived before the next assertion. A test can change server.db before it opens a page, and it
 * can read back what the app sent, as lastReport does.
 */
package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.common.AppConfig;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.ApiServer;

/** Runs the app under Robolectric against the API stand-in, fresh from the seed for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Trampoline runs io work at once on the subscribing thread, so a request has finished
        // before the call returns. Work posted to the main looper still waits for idle().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // apiHost must name a port. URI.getPort gives -1 when it has none, and InetSocketAddress
        // rejects -1. The method is public, so a test can stop the server and start a fresh one
        // from the seed again, as headerErrorRetries does.
        server = ApiServer.start(URI.create(AppConfig.getInstance().apiHost).getPort(), "stubs/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.reset();
        // Without this, a profile set by signInAs would carry into the next test, and its WeChat
        // sign-in would succeed instead of being cancelled.
        System.clearProperty("umeng.profile");
    }

    /** Runs what waits on the main thread: answers, dialogs, sign-in results. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, resume and visible. idle() then lets
        // the answers it requested render before the activity is returned.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The next page the app asked to open. */
    protected static Intent started() {
        // getNextStartedActivity removes the intent it returns. Each call therefore gives the next
        // start, or null once none are left, and a bare call just discards one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // This is the latest toast of the whole test, so it can come from an earlier action when
        // the last one showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types code into the invitation code dialog that tvRight opens. */
    protected static void fillCode(TextView tvRight, String code) {
        tvRight.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_invite_code)).setText(code);
        // The positive button submits the code. The second idle lets the server's answer, and the
        // toast or dialog it causes, come through.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The last report the server recorded, as "path click". */
    protected String lastReport() {
        // Reads the server's db directly, so it sees reports from any request. An empty reports
        // array makes get(-1) throw. A report sent with path=wallet and click=exchange gives
        // "wallet exchange".
        var reports = server.db.getAsJsonArray("reports");
        var report = reports.get(reports.size() - 1).getAsJsonObject();
        return report.get("path").getAsString() + " " + report.get("click").getAsString();
    }

    /** The WeChat sign-in of the UMeng stand-in answers with this profile. */
    protected static void signInAs(String profile) throws Exception {
        File file = File.createTempFile("profile", ".properties");
        // Properties syntax with one key=value per line, as in "openid=o1\nname=Wei\n".
        // UMShareAPI's getPlatformInfo reads the file only when a sign-in is asked for, so the
        // file must outlive this call.
        Files.writeString(file.toPath(), profile);
        System.setProperty("umeng.profile", file.getPath());
    }
}
