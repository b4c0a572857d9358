/*
 * Completes the WeChat authorisation started on the bind screen: every outcome closes the loading
 * dialog, and a success copies openid, unionid, gender, avatar and name from the profile map into
 * the activity's fields.
 */
package app.module.wallet.callback;

import com.beltevio.module_wallet.ui.WBindActivity;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.core.base.util.ToastUtil;

/** Hands the WeChat profile to the bind screen, which shows its avatar; the loading dialog closes. */
public class WechatAuthListener implements UMAuthListener {
    private final WBindActivity activity;

    public WechatAuthListener(WBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Dismissed first on all three paths, so the dialog closes whatever the outcome.
        LoadingDialog.dismiss(activity.getSupportFragmentManager());
        activity.openId = data.get("openid");
        activity.unionId = data.get("unionid");
        activity.gender = data.get("gender");
        // A key missing from the map leaves its field null, and loadAvatar then gets a null URL.
        activity.avatarUrl = data.get("iconurl");
        activity.wechatName = data.get("name");
        activity.loadAvatar(activity.avatarUrl);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        LoadingDialog.dismiss(activity.getSupportFragmentManager());
        ToastUtil.show(t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // Cancelling only closes the dialog; the fields keep their earlier values.
        LoadingDialog.dismiss(activity.getSupportFragmentManager());
    }
}
