/*
 * Tracks the front activity through lifecycle callbacks that init registers: each resume replaces
 * the held activity, and destroying that same activity clears it. The reference is weak, so it
 * never keeps a finished activity in memory.
 */
package lib.app.base.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Knows the activity in front, the one last resumed and not yet destroyed. */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new AppManager());
    }

    public static Activity currentActivity() {
        // Returns null before any resume, after the front activity is destroyed, or once the
        // activity has been collected.
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the current one, since a new activity may
        // resume before the old one is destroyed.
        if (current.get() == activity) {
            current.clear();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
