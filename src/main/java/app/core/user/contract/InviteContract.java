/*
 * View and presenter contract for the invite screen: inviteHeader answers through onInviteHeader
 * or onInviteError, and inviteDo through onFillCodeSuccess or onError.
 */
package app.core.user.contract;

import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.beltevio_api.bean.InviteHeaderBean;
import com.ralrobex.lib_common.base.BaseBean;

public interface InviteContract {
    interface InviteView {
        void onInviteHeader(InviteHeaderBean data);

        /** The header failed to load. */
        void onInviteError(Throwable e);

        void onFillCodeSuccess(BaseBean data);

        /** Filling the code failed. */
        void onError(Throwable e);

        void onInviteSuccess(InviteBean bean);

        void showMessage(String s);
    }

    interface InvitePresenter {
        void inviteHeader();

        void inviteDo(String code);
    }
}
