/*
 * Debounces taps by keeping each tap's time in the view's own tag.
 */
package app.core.base.util;

import android.os.SystemClock;
import android.view.View;

import app.core.R;

public class ClickUtil {
    private static final long MIN_INTERVAL_MS = 800;

    /** True when the view was last tapped less than MIN_INTERVAL_MS ago. */
    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        Object last = view.getTag(R.id.last_click_time);
        // Stored before the check, so every tap restarts the window: taps at 0, 500 and 1000 ms
        // give false, true, true.
        view.setTag(R.id.last_click_time, now);
        return last != null && now - (Long) last < MIN_INTERVAL_MS;
    }
}
