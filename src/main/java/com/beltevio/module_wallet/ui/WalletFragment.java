/*
 * Shows the lazily loaded wallet page: balances, nickname, avatar, invitation code and entries to
 * withdraw, invite, rank, history, help, settings and the store. Each time the page becomes
 * visible, and on a "translate_wallet_ui" event, WalletPresenter refreshes it and
 * onWalletInfoLoaded fills the views. The same callback stores the user data and visitor flag
 * through the user and login providers. AppConfig flags set to "1" hide whole sections, and
 * visitors see a WeChat login entry in place of the invitation code. Most taps send a report
 * through ReportServiceProvider and then navigate via QrCodeUtil. Store taps go through
 * MallPresenter, whose redirect arrives in onMallRedirect.
 */
package com.beltevio.module_wallet.ui;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.beltevio_api.bean.MallRedirectBean;
import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.provider.lib_provider.login.LoginInfoProvider;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.beltevio.module_wallet.R;

import app.core.base.router.QrCodeUtil;
import app.core.base.router.ServiceLocator;
import app.core.base.util.AppContext;
import app.core.base.util.AppUtil;
import app.core.base.util.ClickUtil;
import app.core.base.util.NumberFormatUtil;
import app.core.base.util.ToastUtil;
import app.core.common.AppConfig;
import app.core.common.image.ImageLoader;
import app.core.common.url.UrlConfig;
import app.module.wallet.contract.MallContract;
import app.module.wallet.contract.WalletContract;
import app.module.wallet.presenter.MallPresenter;
import app.module.wallet.presenter.WalletPresenter;
import app.module.wallet.callback.ExchangeReport;
import app.module.wallet.callback.MoneyReport;
import app.module.wallet.callback.TokenReport;
import app.module.wallet.callback.WalletWechatAuthListener;
import app.module.wallet.callback.UserInfoReport;
import app.module.wallet.callback.SettingReport;
import app.module.wallet.callback.PraiseReport;
import app.module.wallet.callback.WithdrawIconReport;
import app.module.wallet.callback.WithdrawLabelReport;
import app.module.wallet.callback.InviteReport;
import app.module.wallet.callback.HelpReport;
import app.module.wallet.callback.RankReport;
import app.module.wallet.callback.RecordReport;

import java.util.Arrays;
import java.util.List;

@Route(path = "/wallet/fragment_wallet")
public class WalletFragment extends BaseFragment implements WalletContract.View, MallContract.View {

    private ConstraintLayout storeLayout;
    private TextView moneyText;
    private TextView tokenText;
    private TextView nickText;
    private TextView tripText;
    private TextView copyText;
    private TextView invitationCodeText;
    private TextView rankTripText;
    private TextView exchangeText;
    private TextView rmbText;
    private ImageView headIcon;
    private ImageView pointIcon;

    private TextView moneyLabel;
    private ConstraintLayout moneyLayout;
    private View line;
    private ConstraintLayout rankLayout;
    private ImageView withdrawIcon;
    private TextView withdrawText;
    private ImageView recordIcon;
    private TextView recordText;

    private ImageView inviteIcon;
    private TextView inviteText;
    private View storeLine;
    private View rankLine;
    private ImageView invitePoint;
    private WalletContract.Presenter walletPresenter;
    private MallContract.Presenter storePresenter;
    /**
     * Obtained in the constructor. userInfoProvider and reportService are obtained only in
     * bindViews, so they are unavailable before the views are bound.
     */
    private LoginInfoProvider loginInfoProvider;
    private IUserInfoProvider userInfoProvider;
    private TextView loginText;
    private AppBarLayout appBar;
    private TextView tokenLabel;
    private ConstraintLayout tokenLayout;
    private ReportServiceProvider reportService;

    public WalletFragment() {
        loginInfoProvider = ServiceLocator.getLoginInfoProvider();
    }

    /**
     * The listener receives this fragment. UMShareAPI is taken from the application context, but
     * the request runs against the hosting activity.
     */
    private void authorizeWechat() {
        UMShareAPI.get(AppContext.get())
                .getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, new WalletWechatAuthListener(this));
    }

    /**
     * A null wallet shows placeholders, which is how bindViews primes the screen before any data
     * arrives. Either way, the visibility rules below are then applied.
     */
    private void bindWalletInfo(WalletIndexBean wallet) {
        if (wallet == null) {
            moneyText.setText("——");
            tokenText.setText("——");
            nickText.setText(getString(R.string.name_loading));
            tripText.setText(getString(R.string.invitation_code_loading));
        } else {
            rmbText.setVisibility(View.VISIBLE);
            double money = wallet.user.money;
            // Amounts below 10000 show as they are with the yuan label. For example, 12345.6 is
            // divided to 1.23456, compact-formatted and shown with the ten-thousand unit.
            if (money < 10000) {
                moneyText.setText(NumberFormatUtil.formatDecimal(money));
                rmbText.setText(getString(R.string.rmb));
            } else {
                moneyText.setText(NumberFormatUtil.formatCompact(money / 10000.0));
                rmbText.setText(getString(R.string.ten_thousand_yuan));
            }
            int coin = wallet.user.coin;
            // For example, 250000000 coins gives 2.5 followed by R.string.billion. Multiplying by
            // 1.0 forces double division; int division would drop the .5 and give 2.
            if (coin < 100000000) {
                tokenText.setText(NumberFormatUtil.formatCompact(coin));
            } else {
                tokenText.setText(NumberFormatUtil.formatCompact(coin * 1.0 / 100000000) + getString(R.string.billion));
            }
            nickText.setText(wallet.user.nickname);
            tripText.setText(getString(R.string.invitation_code));
            copyText.setVisibility(View.VISIBLE);
            invitationCodeText.setText(wallet.user.invitation);
            rankTripText.setText(wallet.rankAlert);
            ImageLoader.with(this).load(wallet.user.avatar).apply(RequestOptions.circleCropTransform()).placeholder(R.mipmap.ic_header_def).into(headIcon);
        }


        // The mall flag hides the store and exchange entries and also the whole invitation area.
        // refreshLoginState checks the same flag before showing the code again.
        if ("1".equals(AppConfig.getInstance().mall)) {
            exchangeText.setVisibility(View.GONE);
            storeLine.setVisibility(View.GONE);
            storeLayout.setVisibility(View.GONE);
            inviteIcon.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
            tripText.setVisibility(View.GONE);
            invitationCodeText.setVisibility(View.GONE);
            copyText.setVisibility(View.GONE);
        }
        if ("1".equals(AppConfig.getInstance().cash)) {
            moneyLabel.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.GONE);
            // The divider is hidden by either the cash or the coin flag, but the app bar is
            // removed only when both are set.
            line.setVisibility(View.GONE);
            rankLine.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            withdrawIcon.setVisibility(View.GONE);
            withdrawText.setVisibility(View.GONE);
            recordIcon.setVisibility(View.GONE);
            recordText.setVisibility(View.GONE);
        }
        if ("1".equals(AppConfig.getInstance().coin)) {
            tokenLabel.setVisibility(View.GONE);
            tokenLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if ("1".equals(AppConfig.getInstance().cash) && "1".equals(AppConfig.getInstance().coin)) {
            appBar.setVisibility(View.GONE);
        }

        if ("1".equals(AppConfig.getInstance().card)) {
            inviteIcon.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
        }
        // This uses the visitor flag as it stood before the call. onWalletInfoLoaded updates the
        // flag afterwards and reapplies the state through refreshLoginState.
        if (loginInfoProvider.isVisitor()) {
            copyText.setVisibility(View.GONE);
            invitationCodeText.setVisibility(View.GONE);
            tripText.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
            loginText.setText(getResources().getText(R.string.bind_wechat_get_free));
        }

    }

    @Override
    public void onWalletInfoLoaded(WalletIndexBean info) {
        bindWalletInfo(info);
        userInfoProvider.saveUserInfo(new Gson().toJson(info.user));
        loginInfoProvider.setVisitor(info.user.isVisitor);
        // Any positive status shows the red dot; zero or a negative value hides it. The invite dot
        // follows the same rule.
        if (info.withdrawNewStatus > 0) {
            pointIcon.setVisibility(View.VISIBLE);
        } else {
            pointIcon.setVisibility(View.GONE);
        }
        if (info.inviteNewStatus > 0) {
            invitePoint.setVisibility(View.VISIBLE);
        } else {
            invitePoint.setVisibility(View.GONE);
        }
        refreshLoginState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public List initPresenter() {
        walletPresenter = new WalletPresenter();
        storePresenter = new MallPresenter();
        return Arrays.asList(walletPresenter, storePresenter);
    }

    // Visitors see the login entry instead of the invitation code
    private void refreshLoginState() {
        // The visitor branch runs at once. The other branch is queued through runOnMainThread and
        // reads the invitation code just saved by onWalletInfoLoaded.
        if (loginInfoProvider.isVisitor()) {
            copyText.setVisibility(View.GONE);
            invitationCodeText.setVisibility(View.GONE);
            tripText.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
            loginText.setText(getResources().getText(R.string.bind_wechat_get_free));
        } else {
            BaseFragment.runOnMainThread(() -> {
                if (!"1".equals(AppConfig.getInstance().mall)) {
                    copyText.setVisibility(View.VISIBLE);
                    invitationCodeText.setVisibility(View.VISIBLE);
                    invitationCodeText.setText(userInfoProvider.getInvitationCode());
                    tripText.setText(getString(R.string.invitation_code));
                    tripText.setVisibility(View.VISIBLE);
                }
                loginText.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void bindViews(View v) {
        // These providers must be set before the first wallet load, because onWalletInfoLoaded and
        // refreshLoginState use them.
        userInfoProvider = ServiceLocator.getUserInfoProvider();
        reportService = ServiceLocator.getReportService();
        moneyText = v.findViewById(R.id.tv_money);
        tokenText = v.findViewById(R.id.tv_token);
        nickText = v.findViewById(R.id.tv_nick);
        tripText = v.findViewById(R.id.tv_trip);
        copyText = v.findViewById(R.id.tv_copy);
        invitationCodeText = v.findViewById(R.id.tv_invitation_code);
        rankTripText = v.findViewById(R.id.tv_rank_trip);
        rmbText = v.findViewById(R.id.tv_rmb);
        headIcon = v.findViewById(R.id.iv_head);
        pointIcon = v.findViewById(R.id.iv_point);
        inviteIcon = v.findViewById(R.id.iv_invite);
        inviteText = v.findViewById(R.id.tv_invite);
        storeLayout = v.findViewById(R.id.cl_store);
        exchangeText = v.findViewById(R.id.tv_exchange);

        moneyLabel = v.findViewById(R.id.tv_money_label);
        moneyLayout = v.findViewById(R.id.cl_money);
        line = v.findViewById(R.id.v_line);
        rankLayout = v.findViewById(R.id.cl_rank);
        withdrawIcon = v.findViewById(R.id.iv_withdraw);
        withdrawText = v.findViewById(R.id.tv_withdraw);
        recordIcon = v.findViewById(R.id.iv_record);
        recordText = v.findViewById(R.id.tv_record);
        storeLine = v.findViewById(R.id.v_store_line);
        rankLine = v.findViewById(R.id.v_rank_line);
        invitePoint = v.findViewById(R.id.iv_invite_point);
        loginText = v.findViewById(R.id.tv_login);
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tokenLabel = v.findViewById(R.id.tv_token_label);
        tokenLayout = v.findViewById(R.id.cl_token);
        appBar = v.findViewById(R.id.appBarLayout);

        // Each listener below sends its own report type and then calls the shared handler, so
        // several views can share a handler while still being reported separately.
        v.findViewById(R.id.cl_user_info).setOnClickListener((View view) -> {
            reportService.report(new UserInfoReport(this));
            onUserInfoClick(view);
        });
        v.findViewById(R.id.cl_setting).setOnClickListener((View view) -> {
            reportService.report(new SettingReport(this));
            onSettingClick(view);
        });
        v.findViewById(R.id.cl_praise).setOnClickListener((View view) -> {
            reportService.report(new PraiseReport(this));
            onPraiseClick(view);
        });

        // Withdraw can be reached from this icon, the tv_withdraw_ label and the money figure.
        // Each sends a different report.
        withdrawIcon.setOnClickListener((View view) -> {
            reportService.report(new WithdrawIconReport(this));
            onWithdrawClick(view);
        });

        v.findViewById(R.id.tv_withdraw_).setOnClickListener((View view) -> {
            reportService.report(new WithdrawLabelReport(this));
            onWithdrawClick(view);
        });

        inviteIcon.setOnClickListener((View view) -> {
            reportService.report(new InviteReport(this));
            onInviteClick(view);
        });

        // This is the only tap that sends no report; the store layout below is wired straight to
        // onStoreClick, also without a report.
        v.findViewById(R.id.tv_copy).setOnClickListener((View view) -> {
            onCopyClick(view);
        });
        v.findViewById(R.id.cl_help).setOnClickListener((View view) -> {
            reportService.report(new HelpReport(this));
            onHelpClick(view);
        });
        rankLayout.setOnClickListener((View view) -> {
            reportService.report(new RankReport(this));
            onRankClick(view);
        });
        v.findViewById(R.id.iv_record).setOnClickListener((View view) -> {
            reportService.report(new RecordReport(this));
            onHistoryClick(view);
        });

        storeLayout.setOnClickListener(this::onStoreClick);
        exchangeText.setOnClickListener((View view) -> {
            reportService.report(new ExchangeReport(this));
            onStoreClick(view);
        });

        moneyText.setOnClickListener((View view) -> {
            reportService.report(new MoneyReport(this));
            onWithdrawClick(view);
        });
        tokenText.setOnClickListener((View view) -> {
            reportService.report(new TokenReport(this));
            onStoreClick(view);
        });
        loginText.setOnClickListener(this::onLoginClick);
        // Fills the placeholders and applies the config and visitor rules before any data arrives.
        bindWalletInfo(null);
    }

    @Override
    public String getPath() {
        return "wallet";
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }


    @Override
    public void onVisible() {
        super.onVisible();
        walletPresenter.refresh();
    }

    @Override
    public void onEvent(String name, Object value) {
        // Only "translate_wallet_ui" is handled; all other event names are ignored.
        switch (name) {
            case "translate_wallet_ui":
                walletPresenter.refresh();
                break;
            default:
                break;
        }
    }

    public void onWithdrawClick(View view) {
        QrCodeUtil.openWithdraw(getPath());
    }

    public void onInviteClick(View view) {
        // Repeated taps that ClickUtil judges too fast are dropped, so the invite page opens once.
        if (ClickUtil.isFastClick(view)) {
            return;
        } else {
            QrCodeUtil.openInvite(getPath());
        }
    }

    public void onSettingClick(View view) {
        QrCodeUtil.openSetting(getPath());
    }

    public void onHistoryClick(View view) {
        QrCodeUtil.openUrl(UrlConfig.getHistoryUrl(), "history", getPath());
    }

    public void onPraiseClick(View view) {
        AppUtil.rateApp(getContext());
    }

    public void onRankClick(View view) {
        QrCodeUtil.openUrl(UrlConfig.getRankUrl(), "rank", getPath());
    }

    public void onHelpClick(View view) {
        // Unlike the other web entries, help passes empty strings for both the page name and the
        // source path.
        QrCodeUtil.openUrl(UrlConfig.getHelpUrl(), "", "");
    }

    public void onStoreClick(View view) {
        // When the mall flag is "1", taps on the store, exchange and token entries do nothing.
        if (!"1".equals(AppConfig.getInstance().mall)) {
            storePresenter.openStore();
        }
    }

    public void onCopyClick(View view) {
        // Copies whatever the code view currently shows, including placeholder text if the wallet
        // has not loaded.
        AppUtil.copyToClipboard(getContext(), invitationCodeText.getText());
    }

    public void onUserInfoClick(View view) {
        QrCodeUtil.openUserInfo(getPath());
    }

    public void onLoginClick(View view) {
        authorizeWechat();
    }


    @Override
    public void onMallRedirect(MallRedirectBean info) {
        QrCodeUtil.openUrl(info.url, "store", getPath());
    }
}
