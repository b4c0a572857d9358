/*
 * Pairs the store screen with a presenter that fetches the store's address and hands back the
 * redirect or an error message.
 */
package app.module.wallet.contract;

import com.ralrobex.beltevio_api.bean.MallRedirectBean;

public interface MallContract {
    interface View {
        void onMallRedirect(MallRedirectBean info);

        void showMessage(String msg);
    }

    interface Presenter {
        /** Asks the server for the store's address. */
        void openStore();
    }
}
