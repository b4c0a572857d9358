/*
 * Fetches the store redirect and passes it to the view, or passes the error's message instead. The
 * request is tracked, so a detached screen cancels it.
 */
package app.module.wallet.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BasePresenter;

import app.module.wallet.contract.MallContract;

public class MallPresenter extends BasePresenter<MallContract.View> implements MallContract.Presenter {

    @Override
    public void openStore() {
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().mallRedirect(),
                info -> view.onMallRedirect(info), error -> view.showMessage(error.getMessage())));
    }
}
