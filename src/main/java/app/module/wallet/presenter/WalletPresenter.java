/*
 * Loads the wallet index and passes it to the view, or shows the error's message as a toast. The
 * request is tracked, so detaching cancels it.
 */
package app.module.wallet.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BasePresenter;

import app.module.wallet.contract.WalletContract;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {

    @Override
    public void refresh() {
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().walletIndex(),
                info -> view.onWalletInfoLoaded(info), error -> view.showToast(error.getMessage())));
    }
}
