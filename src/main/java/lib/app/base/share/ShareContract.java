/*
 * Pairs a share screen with a presenter that reports a finished share to the server; the view
 * hears the counted result or the server's error. It also has callbacks for a failed share and for
 * invite header data, which SharePresenterImpl never calls.
 */
package lib.app.base.share;

import com.ralrobex.beltevio_api.bean.InviteHeaderBean;
import com.ralrobex.beltevio_api.bean.ShareBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareContract {
    interface ShareView {
        /** The server counted the share. */
        void shareSuccess(ShareBean shareBean);

        /** The share itself failed. */
        void shareError(String error);

        /** The server did not count the share. */
        void onShareError(Throwable e);

        void onShareHeader(InviteHeaderBean inviteHeaderBean);
    }

    interface SharePresenter {
        /** Tells the server of a share done to media. */
        void share(SHARE_MEDIA media);
    }
}
