/*
 * Static holder of the application context: App.onCreate sets it first, and get returns null
 * before that.
 */
package app.core.base.util;

import android.content.Context;

/** The application's context, set at its start. */
public class AppContext {
    private static Context context;

    public static void init(Context application) {
        context = application;
    }

    public static Context get() {
        return context;
    }
}
