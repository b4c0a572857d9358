/*
 * After WeChat authorisation, sends the returned profile map to the server's wechatLogin; on
 * success it posts the "translate_wallet_ui" event, and on failure it toasts through the wallet
 * fragment.
 */
package app.module.wallet.callback;

import com.beltevio.module_wallet.ui.WalletFragment;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.lib_base.base.BaseFragment;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Signs the visitor in with the WeChat profile, then has the wallet refresh. */
public class WalletWechatAuthListener implements UMAuthListener {
    private final WalletFragment fragment;

    public WalletWechatAuthListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The refresh goes out as an event with no payload rather than as a direct call on
        // fragment.
        ApiHelper.toSubscribe(ApiHelper.getRequest().wechatLogin(data),
                answer -> BaseFragment.postEvent("translate_wallet_ui", null),
                error -> fragment.showToast(error.getMessage()));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        fragment.showToast(t.getMessage());
    }

    /**
     * A cancel is silent: no toast and no request.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
