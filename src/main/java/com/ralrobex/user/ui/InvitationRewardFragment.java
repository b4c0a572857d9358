/*
 * Shows how to earn invitation rewards: the presenter fetches the introduction, and the result
 * fills a label, the rule text and a task list. bindViews sets up the views and adapter, and
 * loadData triggers the request. The presenter answers through showInviteIntroduce or
 * onIntroduceError.
 */
package com.ralrobex.user.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.user.R;
import com.ralrobex.beltevio_api.bean.InviteIntroduceBean;

import app.core.user.contract.ErrorHandler;
import lib.app.user.contract.RewardContract;
import lib.app.user.presenter.RewardPresenterImpl;
import lib.app.user.support.InviteTaskAdapter;

import java.util.Collections;
import java.util.List;

public class InvitationRewardFragment extends BaseFragment implements RewardContract.RewardView {
    public RewardContract.RewardPresenter presenter;
    public InviteTaskAdapter adapter;

    public TextView tvLabel;
    public TextView tvRuleDesc;
    public boolean isDefPage;
    public String pagePath;

    /**
     * Arguments travel in the fragment's Bundle, so they survive recreation; bindViews reads
     * isDefPage back from it.
     */
    public static InvitationRewardFragment newInstance(String rurl, boolean isDefPage) {
        InvitationRewardFragment fragment = new InvitationRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        bundle.putBoolean("isDefPage", isDefPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPath() {
        return pagePath;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation_reward;
    }

    @Override
    public List initPresenter() {
        presenter = new RewardPresenterImpl();
        // Handed to the base class as a one-element list. It must exist before loadData calls
        // inviteIntroduce.
        return Collections.singletonList(presenter);
    }

    @Override
    public void loadData() {
        // This overrides bindViews' choice, so after loading getPath always returns
        // "cash_invite_explain". Before loading it is null unless isDefPage is true.
        pagePath = "cash_invite_explain";
        presenter.inviteIntroduce();
    }

    @Override
    public void bindViews(View parent) {
        // getArguments is assumed non-null, so the fragment should be created through newInstance.
        isDefPage = getArguments().getBoolean("isDefPage", false);
        if (isDefPage) {
            pagePath = "cash_invite_explain";
        }
        tvLabel = parent.findViewById(R.id.tv_label);
        tvRuleDesc = parent.findViewById(R.id.tv_rule_desc);
        RecyclerView rvInviteTask = parent.findViewById(R.id.rv_invite_task);
        adapter = new InviteTaskAdapter();
        rvInviteTask.setAdapter(adapter);
    }

    private void showIntroduce(InviteIntroduceBean bean) {
        // inviteReward is substituted into the how_get_rewards format string, and tvLabel and
        // tvRuleDesc must already be bound.
        tvLabel.setText(String.format(getString(R.string.how_get_rewards), bean.inviteReward));
        tvRuleDesc.setText(bean.regular);
        // The adapter is created in bindViews, so a result arriving before then skips the list.
        if (adapter != null) {
            adapter.submitList(bean.completeTerm);
        }
    }

    @Override
    public void showInviteIntroduce(InviteIntroduceBean bean) {
        showIntroduce(bean);
    }

    @Override
    public void onIntroduceError(Throwable e) {
        // Errors go to the shared handler with the fragment's context.
        ErrorHandler.handleError(getContext(), e);
    }

}
