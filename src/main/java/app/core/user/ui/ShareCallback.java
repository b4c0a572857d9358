/*
 * Writes isSharing false straight into InviteFriendsActivity2 from each of the three share
 * callbacks; none of them tells the user the outcome.
 */
package app.core.user.ui;

import com.ralrobex.user.ui.InviteFriendsActivity2;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** However the share ends, the invite screen may share again. */
public class ShareCallback implements UMShareListener {
    private final InviteFriendsActivity2 activity;

    public ShareCallback(InviteFriendsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.isSharing = false;
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The error is not shown; only the flag resets.
        activity.isSharing = false;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.isSharing = false;
    }
}
