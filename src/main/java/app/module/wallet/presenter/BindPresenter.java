/*
 * Sends the bind and rename requests through one helper, so both end in the same view callbacks:
 * onBindSuccess on a success answer, and showToast with the error's message otherwise. Each
 * request is registered with the base presenter, so detaching the view cancels it.
 */
package app.module.wallet.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BasePresenter;
import com.ralrobex.lib_common.base.BaseBean;

import app.module.wallet.contract.BindContract;
import io.reactivex.Observable;

public class BindPresenter extends BasePresenter<BindContract.View> implements BindContract.Presenter {

    @Override
    public void bind(String name, String openId, String unionId, String gender, String avatarUrl, String wechatName) {
        send(ApiHelper.getRequest().bindWechat(name, openId, unionId, gender, avatarUrl, wechatName));
    }

    @Override
    public void updateName(String name) {
        send(ApiHelper.getRequest().updateName(name));
    }

    private void send(Observable<BaseBean> request) {
        addRequest(ApiHelper.toSubscribe(request, answer -> view.onBindSuccess(), error -> view.showToast(error.getMessage())));
    }
}
