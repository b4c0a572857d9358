/*
 * Pairs the invite screen with a presenter that loads the invite page and submits a friend's code;
 * each call has its own success and error callback.
 */
package lib.app.user.contract;

import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.lib_common.base.BaseBean;

public interface InviteContract {
    interface InviteView {
        void onInviteSuccess(InviteBean inviteBean);

        void onLoadError(Throwable e);

        void onInviteCodeFilled(BaseBean baseBean);

        void showMessage(String msg);
    }

    interface InvitePresenter {
        void invite();

        void inviteDo(String code);
    }
}
