/*
 * Pairs the wallet screen with a presenter whose refresh hands back the wallet index or an error
 * text.
 */
package app.module.wallet.contract;

import com.ralrobex.beltevio_api.bean.WalletIndexBean;

public interface WalletContract {
    interface View {
        void onWalletInfoLoaded(WalletIndexBean info);

        void showToast(String msg);
    }

    interface Presenter {
        /** Loads the wallet index. */
        void refresh();
    }
}
