/*
 * Shows the invite-friends screen by asking the presenter for the invite header, then filling the
 * reward text, invite code, fill-code button, two tab fragments and a scrolling broadcast ticker
 * from the returned bean. Every share button, and the list fragments through ShareHost, ends in
 * share(). share() needs the header's share data, a network connection and no share already in
 * progress. No share can proceed before onInviteHeader has run, because share stays null until
 * bindHeader sets it. The ticker swaps two TextViews through animateBroadcast, handing the next
 * index to an animation listener.
 */
package com.ralrobex.user.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.NoScrollViewPager;
import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.user.R;
import com.ralrobex.user.ui.widget.InputInviteCodeDialog;
import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.beltevio_api.bean.InviteHeaderBean;
import com.ralrobex.beltevio_api.net.exception.ApiException;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.common.share.ShareHost;
import app.core.base.router.QrCodeUtil;
import app.core.base.router.ServiceLocator;
import app.core.base.util.SpUtil;
import app.core.base.util.ToastUtil;
import app.core.base.util.AppUtil;
import app.core.social.share.ShareHelper;
import app.core.user.contract.InviteContract;
import app.core.user.contract.ErrorHandler;
import app.core.user.presenter.InvitePresenterImpl;
import app.core.user.ui.InvitePagerAdapter;
import app.core.user.ui.InviteButtonReport;
import app.core.user.ui.WeixinReport;
import app.core.user.ui.WeixinCircleReport;
import app.core.user.ui.QqReport;
import app.core.user.ui.WeiboReport;
import app.core.user.ui.QrReport;
import app.core.user.ui.ShareCallback;
import app.core.user.ui.TabSelectListener;
import app.core.user.ui.BroadcastAnimListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InviteFriendsActivity2 extends BaseActivity implements InviteContract.InviteView, InputInviteCodeDialog.InputCompleteListener, ShareHost {
    /**
     * Created in initPresenter and returned as the only presenter; loadData and the invite-code
     * dialog callback both go through it.
     */
    public InviteContract.InvitePresenter presenter;
    public PagerAdapter pagerAdapter = new InvitePagerAdapter(this, getSupportFragmentManager());
    public int tabIndex = 0;
    public ReportServiceProvider reportService = ServiceLocator.getReportService();

    @Override
    public List initPresenter() {
        presenter = new InvitePresenterImpl();
        return Collections.singletonList(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends2;
    }

    @Override
    public void initView() {
        // The main invite button and the WeChat icon each report their own event and then share to
        // WeChat.
        this.findViewById(R.id.tv_inviting_now).setOnClickListener(view -> {
            reportService.report(new InviteButtonReport(this));
            share(SHARE_MEDIA.WEIXIN);
        });

        this.findViewById(R.id.iv_weixin).setOnClickListener(view -> {
            reportService.report(new WeixinReport(this));
            share(SHARE_MEDIA.WEIXIN);
        });
        this.findViewById(R.id.iv_wechat_circle).setOnClickListener(view -> {
            reportService.report(new WeixinCircleReport(this));
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        });
        this.findViewById(R.id.iv_qq).setOnClickListener(view -> {
            reportService.report(new QqReport(this));
            share(SHARE_MEDIA.QQ);
        });
        this.findViewById(R.id.iv_weibo).setOnClickListener(view -> {
            reportService.report(new WeiboReport(this));
            share(SHARE_MEDIA.SINA);
        });
        // Until the header has supplied share data this button only reports; after that it builds
        // a QR code from the share URL under this screen's path.
        this.findViewById(R.id.iv_qr).setOnClickListener(view -> {
            reportService.report(new QrReport(this));
            if (share != null) {
                QrCodeUtil.generate(getPath(), share.url);
            }
        });

        // The header request is sent only after all click listeners are in place.
        loadData();
    }

    public InviteHeaderBean.Share share;
    public List<Fragment> fragments;
    public String[] titles;

    @Override
    public void loadData() {
        // The loading state shown here is hidden in onInviteHeader once the header is bound.
        showLoading(0);
        presenter.inviteHeader();
    }

    /**
     * The guards run in order: no network shows a toast, then missing header data or a share
     * already in progress returns silently. Only after these is the flag set and the share
     * started, with a callback that holds this activity.
     */
    @Override
    public void share(SHARE_MEDIA type) {
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastUtil.show(getString(R.string.net_error));
            return;
        }

        if (share == null) {
            return;
        }

        // Ignore further taps while a share is already in progress
        if (isSharing) {
            return;
        }

        isSharing = true;

        // The toast reuses the on-screen reward line with its line breaks removed; if that view is
        // not bound yet it falls back to the reward template filled with 5.
        String message = tvInviteReward != null ? tvInviteReward.getText().toString() : String.format(getString(R.string.invite_reward), "5");
        ToastUtil.show(message.replace("\n", ""));
        ShareHelper.share(this, share.title, share.desc, share.url, share.icon, type, new ShareCallback(this));
    }

    /**
     * True from the moment a share starts; while it is set, every call to share returns at once.
     */
    public boolean isSharing;


    public TextView tvInviteReward;

    /**
     * Called from onInviteHeader with the server bean. It sets share first so that share() can
     * proceed, then builds each header view and the tabs.
     */
    private void bindHeader(InviteHeaderBean bean) {
        share = bean.share;
        titles = new String[]{
                this.getString(R.string.invitation_reward),
                this.getString(R.string.my_income)};

        tvInviteReward = this.findViewById(R.id.tv_invite_reward);
        // The reward amount is coloured by finding its first occurrence in the formatted text; for
        // example, if the text were Earn 5 coins and the reward were 5, start is 5 and the span
        // covers 5 to 6.
        String rewardMessage = String.format(this.getString(R.string.invite_reward), bean.inviteReward);
        int start = rewardMessage.indexOf(bean.inviteReward);
        SpannableStringBuilder rewardBuilder = new SpannableStringBuilder(rewardMessage);
        rewardBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFFFF918")),
                start, start + bean.inviteReward.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvInviteReward.setText(rewardBuilder);

        TextView tvInviteCode = this.findViewById(R.id.tv_invite_code);
        // The code follows two spaces after the copy prompt, and a tap copies only the code, not
        // the prompt.
        String inviteCodeMessage = this.getString(R.string.click_copy_invite_code) + "  " + bean.invitation;
        SpannableStringBuilder inviteCodeBuilder = new SpannableStringBuilder(inviteCodeMessage);
        inviteCodeBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                inviteCodeMessage.length() - 1 - bean.invitation.length(),
                inviteCodeMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInviteCode.setText(inviteCodeBuilder);
        tvInviteCode.setOnClickListener(view -> AppUtil.copyToClipboard(this, bean.invitation));

        // Only the value 1 counts as filled; any other value leaves the button opening the input
        // dialog, whose result comes back through inputInviteCodeDialogInputComplete.
        if (bean.usedInviteCode == 1) {
            tvRight.setText(this.getString(R.string.filled_invitation_code));
        } else {
            tvRight.setText(this.getString(R.string.fill_invitation_code));
            tvRight.setOnClickListener(view -> InputInviteCodeDialog.create().show(getSupportFragmentManager(), "input_invite_code"));
        }

        TabLayout tabLayout = this.findViewById(R.id.tabLayout);
        fragments = new ArrayList<>();
        // Both fragments get flags from the same pupil count, but opposite ones, and the pager
        // opens on the second tab when the count is positive; for example, a count of 3 selects
        // tab 1 and a count of 0 selects tab 0.
        fragments.add(InvitationRewardFragment.newInstance(getPath(), bean.pupilNum <= 0));
        fragments.add(MyIncomeFragment.newInstance(getPath(), bean.pupilNum > 0));

        NoScrollViewPager viewPager = this.findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(bean.pupilNum > 0 ? 1 : 0, false);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

        // Keeps a reference to the bean's own list, so the duplication in setupBroadcast changes
        // the bean's list too.
        masterList = bean.masterList;
        setupBroadcast();
    }

    public List<String> masterList;

    private void setupBroadcast() {

        // With no entries the ticker area is made invisible rather than gone, so it still takes up
        // its layout space.
        if (masterList == null || masterList.isEmpty()) {
            this.findViewById(R.id.cl_broadcast).setVisibility(View.INVISIBLE);
            return;
        }

        // The ticker scrolls between two lines, so a single entry is duplicated
        if (masterList.size() == 1) {
            masterList.add(masterList.get(0));
        }

        vBroadcast = this.findViewById(R.id.v_broadcast);
        tvBroadcast1 = this.findViewById(R.id.tv_broadcast1);
        tvBroadcast2 = this.findViewById(R.id.tv_broadcast2);
        tvBroadcast1.setText(masterList.get(0));
        // The first slide begins two seconds after the first entry is shown.
        tvBroadcast1.postDelayed(() -> animateBroadcast(0), 2000);
    }

    /**
     * Shows entry index on the first line and the following entry, wrapping to entry 0, on the
     * second line, then slides both up together over one second. Example with three entries and
     * index 2: the first line shows entry 2, the second shows entry 0, index becomes -1, and the
     * listener receives 0.
     */
    public void animateBroadcast(int index) {
        tvBroadcast1.setText(masterList.get(index));
        int nextIndex = index + 1;
        if (nextIndex >= masterList.size()) {
            // Wrap around so the next round starts at the first entry
            index = -1;
            tvBroadcast2.setText(masterList.get(0));
        } else {
            tvBroadcast2.setText(masterList.get(nextIndex));
        }

        int translationDistance = vBroadcast.getHeight() - tvBroadcast1.getHeight() / 2 + tvBroadcast1.getHeight();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvBroadcast1, "translationY", 0, -translationDistance).setDuration(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvBroadcast2, "translationY", translationDistance, 0).setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        // The listener receives the index of the entry now shown on the second line.
        animatorSet.addListener(new BroadcastAnimListener(this, index + 1));
        animatorSet.start();
    }

    public TextView tvBroadcast1, tvBroadcast2;
    public View vBroadcast;

    /**
     * Passes the code typed in the dialog to the presenter.
     */
    @Override
    public void inputInviteCodeDialogInputComplete(String code) {
        presenter.inviteDo(code);
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.handleError(this, e);
    }

    /**
     * Binds the header before hiding the loading state. The one-time prompt appears only when the
     * code is unused (value 0) and the stored flag is unset, and the flag is saved before the
     * dialog shows, so later loads skip the prompt however this one is dismissed.
     */
    @Override
    public void onInviteHeader(InviteHeaderBean data) {
        bindHeader(data);
        hideLoadingStateView();
        if (data.usedInviteCode == 0 && !(boolean) SpUtil.get(this, "displayedInvitationCode", false)) {
            SpUtil.put(this, "displayedInvitationCode", true);
            ConfirmDialog.create(this).
                    setDialogTitle(getString(R.string.fill_invitation_code)).
                    setContent(getString(R.string.click_top_right_corner)).show();
        }
    }

    @Override
    public void onFillCodeSuccess(BaseBean data) {
        tvRight.setText(this.getString(R.string.filled_invitation_code));
        tvRight.setClickable(false);
        ConfirmDialog.create(this).
                setDialogTitle(getString(R.string.fill_invitation_code_success)).
                setContent(data.getMsg()).show();
    }

    @Override
    public void onInviteSuccess(InviteBean bean) {
        ErrorHandler.handleInvite(this, bean);
    }

    @Override
    public void onInviteError(Throwable e) {
        // The second argument is true for any failure that is not an ApiException.
        showError(0, !(e instanceof ApiException));
    }

    /**
     * Does nothing for a null context. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity; the path prefix travels as the rurl extra.
     */
    public static void start(Context context, String pathPrefix) {
        if (context != null) {
            Intent inviteFriends = new Intent(context, InviteFriendsActivity2.class);
            inviteFriends.putExtra("rurl", pathPrefix);
            if (!(context instanceof Activity)) {
                inviteFriends.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(inviteFriends);
        }
    }

    @Override
    public void showMessage(String s) {
        ToastUtil.show(s);
    }

    @Override
    public String getPath() {
        return "cash_invite";
    }
}
