/*
 * Loads the invite page into onInviteSuccess or onLoadError, and submits a code into
 * onInviteCodeFilled or, on a refusal, into showMessage with the server's text. Both requests are
 * cancelled when the view detaches.
 */
package lib.app.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BasePresenter;

import lib.app.user.contract.InviteContract;

public class InvitePresenterImpl extends BasePresenter<InviteContract.InviteView> implements InviteContract.InvitePresenter {

    @Override
    public void invite() {
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().invite(),
                bean -> view.onInviteSuccess(bean), error -> view.onLoadError(error)));
    }

    @Override
    public void inviteDo(String code) {
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().inviteDo(code),
                bean -> view.onInviteCodeFilled(bean), error -> view.showMessage(error.getMessage())));
    }
}
