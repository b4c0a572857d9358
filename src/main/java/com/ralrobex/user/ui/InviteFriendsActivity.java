/*
 * Invite-friends screen: on start it asks the invite presenter for the user's invite stats and
 * share content, then fills the counters, reward lines and invitation-code button. The platform
 * icons pass the loaded share data to ShareHelper with a SHARE_MEDIA target, reporting each
 * attempt first, and a shareSuccess reply reloads the stats. A code entered in the input dialog is
 * reported and submitted through the presenter, and onInviteCodeFilled then marks the code as
 * filled. The isSharing flag blocks repeated share taps until the activity restarts.
 */
package com.ralrobex.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.user.R;
import com.ralrobex.user.ui.widget.InputInviteCodeDialog;
import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.beltevio_api.bean.InviteHeaderBean;
import com.ralrobex.beltevio_api.bean.ShareBean;
import com.ralrobex.beltevio_api.net.exception.ApiException;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lib.app.base.share.ShareContract;
import lib.app.base.share.SharePresenterImpl;
import app.core.base.router.ServiceLocator;
import app.core.base.router.QrCodeUtil;
import app.core.base.util.SpUtil;
import app.core.base.util.NumberFormatUtil;
import app.core.base.util.ToastUtil;
import app.core.base.util.AppUtil;
import app.core.social.share.ShareHelper;
import lib.app.user.contract.InviteContract;
import app.core.user.contract.ErrorHandler;
import lib.app.user.presenter.InvitePresenterImpl;
import lib.app.user.support.ShareReportCallback;
import lib.app.user.support.ShareParams;
import lib.app.user.support.ShareResultListener;
import lib.app.user.support.InviteCodeReportCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity implements InviteContract.InviteView,
        ShareContract.ShareView, InputInviteCodeDialog.InputCompleteListener {
    public TextView tvInvitePersonNum;
    public TextView tvGetCoin;
    public TextView tvSharedAward;
    public TextView tvRegisterAward;
    public TextView tvPunish;
    /**
     * Bound only in showInviteInfo, so it stays null until the invite data has loaded.
     */
    public TextView tvInvitationCode;
    public TextView tvSharedNum;

    public InviteContract.InvitePresenter invitePresenter;
    public ShareContract.SharePresenter sharePresenter;
    /**
     * Set in onInviteSuccess and read by both share handlers; it is null until the first load
     * succeeds.
     */
    public InviteBean inviteBean;
    /**
     * Blocks a second share launch once one has begun; it is reset only in onRestart.
     */
    public boolean isSharing = false;

    public IUserInfoProvider userInfo = ServiceLocator.getUserInfoProvider();
    public ReportServiceProvider reportProvider = ServiceLocator.getReportService();

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public List initPresenter() {
        invitePresenter = new InvitePresenterImpl();
        sharePresenter = new SharePresenterImpl();
        return Arrays.asList(invitePresenter, sharePresenter);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.invite_friends));

        tvInvitePersonNum = findViewById(R.id.tv_invite_person_num);
        tvGetCoin = findViewById(R.id.tv_get_coin);
        tvSharedAward = findViewById(R.id.tv_shared_award);
        tvRegisterAward = findViewById(R.id.tv_register_award);
        tvPunish = findViewById(R.id.tv_punish);
        tvSharedNum = findViewById(R.id.tv_shared_num);

        // The four platform icons share one handler that tells them apart by view id, while the QR
        // icon has its own.
        findViewById(R.id.fl_invitation_code).setOnClickListener(this::onInvitationCodeClick);
        findViewById(R.id.iv_weixin).setOnClickListener(this::onShareClick);
        findViewById(R.id.iv_wechat_circle).setOnClickListener(this::onShareClick);
        findViewById(R.id.iv_qq).setOnClickListener(this::onShareClick);
        findViewById(R.id.iv_weibo).setOnClickListener(this::onShareClick);
        findViewById(R.id.iv_qr).setOnClickListener(this::onQrShareClick);

        if ("1".equals(SpUtil.get(this, "sp_scrap_style", "0"))) {
            TextView step3 = findViewById(R.id.tv_step3);
            step3.setText(NumberFormatUtil.toScrapStyle(step3.getText().toString()));

            TextView tips = findViewById(R.id.tv_tips);
            tips.setText(NumberFormatUtil.toScrapStyle(tips.getText().toString()));
        }

        // Loads as soon as the views are bound, so the loading view covers the page until the
        // presenter answers.
        loadData();
    }

    private void onInvitationCodeClick(View view) {
        if (tvInvitationCode != null) {
            // Copies the code exactly as displayed, which is the value from userInfo.
            AppUtil.copyToClipboard(this, tvInvitationCode.getText());
        }
    }

    private void onQrShareClick(View view) {
        // Needs inviteBean, which is set only once onInviteSuccess has run; before that the tap is
        // only reported.
        if (inviteBean != null) {
            QrCodeUtil.generate(getPath(), inviteBean.share.getUrl());
        }
        // Reported whether or not the QR code could be generated.
        reportProvider.report(new ShareReportCallback(this));
    }

    private void onShareClick(View view) {
        // Checked before isSharing is set, so an offline tap or one before the invite data loads
        // does not lock sharing until the next restart.
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastUtil.show(getString(R.string.net_error));
            return;
        }
        if (inviteBean == null) {
            return;
        }
        if (isSharing) {
            return;
        }
        isSharing = true;
        // Starts from ShareParams built from this activity, then gets the pt platform code added
        // below.
        HashMap<String, String> params = new ShareParams(this);

        SHARE_MEDIA media;
        int id = view.getId();
        // The pt codes are 1 for WeChat, 2 for Moments, 3 for QQ and 4 for Weibo. Any other id
        // falls back to WeChat with code 1.
        if (id == R.id.iv_weixin) {
            media = SHARE_MEDIA.WEIXIN;
            params.put("pt", "1");
        } else if (id == R.id.iv_wechat_circle) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
            params.put("pt", "2");
        } else if (id == R.id.iv_qq) {
            media = SHARE_MEDIA.QQ;
            params.put("pt", "3");
        } else if (id == R.id.iv_weibo) {
            media = SHARE_MEDIA.SINA;
            params.put("pt", "4");
        } else {
            media = SHARE_MEDIA.WEIXIN;
            params.put("pt", "1");
        }

        // The report is sent before the share starts, so it records attempts, not completed
        // shares.
        reportProvider.report(params);
        ShareHelper.share(this, inviteBean.getShare().getTitle(), inviteBean.getShare().getDesc(),
                inviteBean.getShare().getUrl(), inviteBean.getShare().getIcon(), media, new ShareResultListener(this));
    }

    @Override
    public void inputInviteCodeDialogInputComplete(String invitationCode) {
        reportProvider.report(new InviteCodeReportCallback(this, invitationCode));
        // Submits the code; onInviteCodeFilled is the view callback that then updates the title
        // button.
        invitePresenter.inviteDo(invitationCode);
    }

    @Override
    public void loadData() {
        // Loading state 0 is cleared by hideLoadingStateView in onInviteSuccess, or replaced by
        // the error state in onLoadError.
        showLoading(0);
        invitePresenter.invite();
    }

    @Override
    public void onLoadError(Throwable e) {
        // The second argument is true for any error that is not an ApiException, and false for
        // errors the API itself reported.
        showError(0, !(e instanceof ApiException));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs when the activity returns after being stopped, for instance after the
        // share app was in front. Resetting the flag here re-enables the share buttons.
        isSharing = false;
    }

    @Override
    public String getPath() {
        return "invite";
    }


    private void showInviteInfo(InviteBean inviteBean) {
        tvInvitePersonNum.setText(inviteBean.invitePeople);
        tvGetCoin.setText(inviteBean.getCoin);
        tvInvitationCode = findViewById(R.id.tv_invitation_code);
        tvInvitationCode.setText(userInfo.getInvitationCode());
        // tvRight, inherited from the base activity, serves as the fill-in-code button.
        tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tvSharedNum.setText(String.format("(%s)", inviteBean.sharedNum));
        tvSharedAward.setText(String.format("+ %s%s", inviteBean.sharedAwardCoin, getString(R.string.lucy_token)));
        // The register and penalty amounts go through formatCompact, while the shared award is
        // shown as received.
        tvRegisterAward.setText(String.format("+ %s%s", NumberFormatUtil.formatCompact(inviteBean.registerAwardCoin), getString(R.string.lucy_token)));
        tvPunish.setText(String.format("- %s%s", NumberFormatUtil.formatCompact(inviteBean.punishCoin), getString(R.string.lucy_token)));
        // "1" means a code is already filled, so the button is greyed and gets no click listener.
        // Any other value makes a tap open the input dialog.
        if ("1".equals(inviteBean.usedInviteCode)) {
            tvRight.setText(getString(R.string.filled_invitation_code));
            tvRight.setTextColor(Color.parseColor("#999999"));
        } else {
            tvRight.setText(getString(R.string.fill_invitation_code));
            tvRight.setOnClickListener(view -> InputInviteCodeDialog.create().show(getSupportFragmentManager(), "input_invite_code"));
        }
    }


    public static void start(Context context, String rurl) {
        // A null context is ignored. A non-activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // starting an activity from outside an activity requires a new task.
        if (context != null) {
            Intent intent = new Intent(context, InviteFriendsActivity.class);
            intent.putExtra("rurl", rurl);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onInviteSuccess(InviteBean inviteBean) {
        this.inviteBean = inviteBean;
        showInviteInfo(inviteBean);
        hideLoadingStateView();
        // The fill-in hint appears at most once while the stored flag persists. It shows only when
        // usedInviteCode is exactly "0" and the flag is not yet set, and the flag is written
        // before the dialog appears.
        if ("0".equals(inviteBean.usedInviteCode)
                && !(Boolean) SpUtil.get(this, "displayedInvitationCode", false)) {
            SpUtil.put(this, "displayedInvitationCode", true);
            ConfirmDialog.create(this).setDialogTitle(getString(R.string.fill_invitation_code))
                    .setContent(getString(R.string.click_top_right_corner)).show();
        }
    }

    @Override
    public void onInviteCodeFilled(BaseBean baseBean) {
        // Mirrors the filled state from showInviteInfo and also disables clicks, since the
        // listener set there stays attached.
        tvRight.setTextColor(Color.parseColor("#999999"));
        tvRight.setText(getString(R.string.filled_invitation_code));
        tvRight.setClickable(false);
        ConfirmDialog.create(this).setDialogTitle(getString(R.string.fill_invitation_code_success))
                .setContent(baseBean.getMsg()).show();
    }

    @Override
    public void shareError(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void onShareError(Throwable e) {
        ErrorHandler.handleError(this, e);
    }

    @Override
    public void onShareHeader(InviteHeaderBean inviteHeaderBean) {
        ErrorHandler.handleShareHeader(this, inviteHeaderBean);
    }

    @Override
    public void shareSuccess(ShareBean shareBean) {
        ToastUtil.show(shareBean.getMsg());
        // Reloads the invite data so counts such as sharedNum reflect the new share; this shows
        // the loading view again.
        loadData();
    }


}
