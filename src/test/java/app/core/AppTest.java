package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = ApiServer.start(URI.create(AppConfig.getInstance().apiHost).getPort(), "stubs/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaPlugins.reset();
        System.clearProperty("umeng.profile");
    }

    /** Runs what waits on the main thread: answers, dialogs, sign-in results. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
