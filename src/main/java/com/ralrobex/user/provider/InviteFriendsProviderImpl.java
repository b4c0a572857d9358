/*
 * Fetches the invite settings from the server and opens one of three destinations depending on the
 * returned inviteStyle. The class is registered as a routed service under the path on its
 * declaration, and init needs no setup.
 */
package com.ralrobex.user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.user.ui.InviteFriendsActivity;
import com.ralrobex.user.ui.InviteFriendsActivity2;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.provider.lib_provider.user.IInviteFriendsProvider;

import lib.app.base.core.AppManager;
import app.core.base.router.QrCodeUtil;
import app.core.base.util.ToastUtil;

@Route(path = "/user/invite_friends_service")
public class InviteFriendsProviderImpl implements IInviteFriendsProvider {

    @Override
    public void openInvite(String rurl) {
        // Navigation happens only in the success callback. On failure, a toast shows the error
        // message and nothing opens.
        ApiHelper.toSubscribe(ApiHelper.getRequest().invite(),
                response -> {

                    // style 100 opens the red packet page instead of an invite screen
                    if (response.inviteStyle == 100){
                        QrCodeUtil.openUrl(response.redPacketUrl,"","");

                    }else if (response.inviteStyle == 0) {
                        // Any style other than 100 or 0 falls to InviteFriendsActivity2. Both
                        // screens start from the current foreground activity and receive rurl
                        // unchanged.
                        InviteFriendsActivity.start(AppManager.currentActivity(), rurl);
                    } else {
                        InviteFriendsActivity2.start(AppManager.currentActivity(), rurl);
                    }
                },
                error -> ToastUtil.show(error.getMessage()));
    }


    @Override
    public void init(Context context) {

    }
}
