/*
 * Runs the invite screen's two requests through ApiHelper and routes each result to the matching
 * view callback; addRequest hands each subscription to BasePresenter.
 */
package app.core.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BasePresenter;

import app.core.user.contract.InviteContract;

public class InvitePresenterImpl extends BasePresenter<InviteContract.InviteView> implements InviteContract.InvitePresenter {

    @Override
    public void inviteHeader() {
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().inviteHeader(),
                data -> view.onInviteHeader(data), error -> view.onInviteError(error)));
    }

    @Override
    public void inviteDo(String code) {
        // A failed code fill goes to onError, not onInviteError, which belongs to the header.
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().inviteDo(code),
                data -> view.onFillCodeSuccess(data), error -> view.onError(error)));
    }
}
