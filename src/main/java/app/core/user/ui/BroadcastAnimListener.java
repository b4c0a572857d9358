/*
 * Chains the invite screen's broadcast animation: each finished scroll schedules animateBroadcast
 * with the next index, so a listener per step keeps the loop going.
 */
package app.core.user.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralrobex.user.ui.InviteFriendsActivity2;

/** When one scroll of the broadcast ends, holds 2 s, as the first entry does, then scrolls to nextIndex. */
public class BroadcastAnimListener extends AnimatorListenerAdapter {
    private final InviteFriendsActivity2 activity;
    private final int nextIndex;

    public BroadcastAnimListener(InviteFriendsActivity2 activity, int nextIndex) {
        this.activity = activity;
        this.nextIndex = nextIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting on tvBroadcast1 runs the next step on the main thread 2000 ms later.
        activity.tvBroadcast1.postDelayed(() -> activity.animateBroadcast(nextIndex), 2000);
    }
}
