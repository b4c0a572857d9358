/*
 * Reports a share by sending the media enum's name as the platform, then passes the answer to
 * shareSuccess or the error to onShareError; detaching the view cancels the request.
 */
package lib.app.base.share;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BasePresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePresenterImpl extends BasePresenter<ShareContract.ShareView> implements ShareContract.SharePresenter {

    @Override
    public void share(SHARE_MEDIA media) {
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().share(media.name()),
                bean -> view.shareSuccess(bean), error -> view.onShareError(error)));
    }
}
