/*
 * Loads the invite rules and hands them to showInviteIntroduce, or hands the throwable to
 * onIntroduceError; the request stops when the view detaches.
 */
package lib.app.user.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BasePresenter;

import lib.app.user.contract.RewardContract;

public class RewardPresenterImpl extends BasePresenter<RewardContract.RewardView> implements RewardContract.RewardPresenter {

    @Override
    public void inviteIntroduce() {
        addRequest(ApiHelper.toSubscribe(ApiHelper.getRequest().inviteIntroduce(),
                bean -> view.showInviteIntroduce(bean), error -> view.onIntroduceError(error)));
    }
}
