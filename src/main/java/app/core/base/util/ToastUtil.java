/*
 * Shows a short toast through the application context held by AppContext.
 */
package app.core.base.util;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show();
    }
}
