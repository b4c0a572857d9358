/*
 * Pairs the rewards screen with a presenter that loads the invite rules or reports the error.
 */
package lib.app.user.contract;

import com.ralrobex.beltevio_api.bean.InviteIntroduceBean;

public interface RewardContract {
    interface RewardView {
        void showInviteIntroduce(InviteIntroduceBean bean);

        void onIntroduceError(Throwable e);
    }

    interface RewardPresenter {
        void inviteIntroduce();
    }
}
