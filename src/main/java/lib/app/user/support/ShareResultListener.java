/*
 * Sends the end of a UMeng share back to InviteFriendsActivity. A finished share goes to the
 * activity's sharePresenter with its platform. An error goes to shareError with only its message.
 * A cancel is ignored.
 */
package lib.app.user.support;

import com.ralrobex.user.ui.InviteFriendsActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** A share done is told to the server; a failed one is shown. */
public class ShareResultListener implements UMShareListener {
    private final InviteFriendsActivity activity;

    public ShareResultListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.sharePresenter.share(platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // A Throwable built without a message makes this pass null to shareError.
        activity.shareError(t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
