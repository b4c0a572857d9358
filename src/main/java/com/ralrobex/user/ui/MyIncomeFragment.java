/*
 * Shows the My Income tab by asking the presenter for page 1 of the invited-friends list and, for
 * each response, inflating either a paged friend list or an empty state from view stubs. The
 * hasInvited flag starts from the fragment arguments and is replaced by each response's pupil
 * count, which also changes the path this fragment reports. renderPupils uses the page counter to
 * either replace or append rows in the adapter, decides whether more pages remain and ends the
 * pagination listener's loading state. Invite taps reach share() on the host activity only when
 * that activity implements ShareHost.
 */
package com.ralrobex.user.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewStub;

import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.user.R;
import com.ralrobex.beltevio_api.bean.InvitePupilListBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.common.share.ShareHost;
import app.core.base.router.ServiceLocator;
import app.core.user.contract.ErrorHandler;
import app.core.user.contract.PupilListContract;
import app.core.user.presenter.PupilListPresenterImpl;
import app.core.user.ui.PupilAdapter;
import app.core.user.ui.NoInviteReport;
import app.core.user.ui.PupilInviteReport;
import app.core.user.ui.PaginationListenerImpl;
import app.core.user.ui.PaginationListener;

import java.util.Collections;
import java.util.List;

public class MyIncomeFragment extends BaseFragment implements PupilListContract.PupilListView {
    @Override
    public String getPath() {
        // The path follows hasInvited, so it can change after a response arrives.
        return hasInvited ? "cash_invite_profit" : "cash_invite_unprofit";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_income;
    }

    public PupilListContract.PupilListPresenter presenter;

    @Override
    public List initPresenter() {
        this.presenter = new PupilListPresenterImpl();
        return Collections.singletonList(presenter);
    }

    @Override
    public void bindViews(View view) {
        // Reads the flag written by newInstance, defaulting to false.
        hasInvited = getArguments().getBoolean("hasInvited", false);
    }

    /**
     * Stores the path under rurl and the flag under hasInvited for bindViews to read.
     */
    public static MyIncomeFragment newInstance(String path, boolean hasInvited) {
        MyIncomeFragment fragment = new MyIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rurl", path);
        bundle.putBoolean("hasInvited", hasInvited);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void loadData() {
        // Resets the counter so the reply is treated as page 1 and replaces any rows already
        // shown.
        page = 1;
        presenter.invitePupilList("1");
    }

    public boolean hasInvited;

    @Override
    public void onPupilListError(Throwable e) {
        // Ends the pagination listener's loading state even when the request fails.
        ErrorHandler.handleError(getContext(), e);
        paginationListener.finishLoad();
    }

    public int page = 1;

    @Override
    public void onPupilList(InvitePupilListBean data) {
        // The response overrides the argument flag. Both views can exist once the count has
        // changed between responses, so each view that is present is shown or hidden to match.
        hasInvited = data.pupilNum > 0;
        if (hasInvited) {
            showInvited(data);
        } else {
            showNoInvite();
        }
        if (invitedView != null) {
            invitedView.setVisibility(hasInvited ? View.VISIBLE : View.GONE);
        }
        if (noInviteView != null) {
            noInviteView.setVisibility(hasInvited ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null root means the view is gone, so the response is dropped. The stub is inflated only
     * once, and later responses just render; onPupilList shows or hides it.
     */
    private void showInvited(InvitePupilListBean data) {
        View root = getView();
        if (root == null) {
            return;
        }
        if (invitedView != null) {
            renderPupils(data);
            return;
        }

        invitedView = ((ViewStub) root.findViewById(R.id.vs_invited)).inflate();
        recyclerView = invitedView.findViewById(R.id.rv_friends_list);
        // All item animation durations are set to zero and change animations are turned off, so
        // appended or refreshed rows appear without animating.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new PupilAdapter();
        recyclerView.setAdapter(adapter);

        // Twenty matches the threshold renderPupils uses to detect the last page.
        paginationListener.setPageSize(20);

        recyclerView.addOnScrollListener(paginationListener);
        // Each row's tag holds its Pupil.
        adapter.setOnItemClickListener(view -> {
            InvitePupilListBean.Pupil pupil = (InvitePupilListBean.Pupil) view.getTag();
            // Friends who have not completed the invitation can be invited again
            if (!"1".equals(pupil.inviteStatus)) {
                ServiceLocator.getReportService().report(new PupilInviteReport(this));
                if (getActivity() instanceof ShareHost) {
                    ((ShareHost) getActivity()).share(SHARE_MEDIA.WEIXIN);
                }
            }
        });
        renderPupils(data);
    }

    public PaginationListener paginationListener = new PaginationListenerImpl(this);

    private void renderPupils(InvitePupilListBean data) {
        if (page > 1) {
            // A page shorter than 20 rows is the last one. Example: 12 rows is fewer than 20, so
            // setHasMore(false). Page 1 always assumes more.
            boolean isLastPage = data.pupilList.size() < 20;
            paginationListener.setHasMore(!isLastPage);
            adapter.append(data);
        } else {
            paginationListener.setHasMore(true);
            adapter.setData(data);
        }

        // Counts the page just rendered; the first load leaves it at 2, so the next response is
        // appended rather than replacing the rows.
        page++;

        paginationListener.finishLoad();
    }

    public RecyclerView recyclerView;
    public PupilAdapter adapter;
    public View invitedView;
    public View noInviteView;

    private void showNoInvite() {
        View root = getView();
        if (root == null) {
            return;
        }
        // The no-invite view is inflated once; onPupilList shows or hides it after each response.
        if (noInviteView != null) {
            return;
        }
        noInviteView = ((ViewStub) root.findViewById(R.id.vs_no_invite)).inflate();
        // The empty-state button reports and then shares to WeChat through the host activity.
        noInviteView.findViewById(R.id.tv_go_invite).setOnClickListener(view -> {
            ServiceLocator.getReportService().report(new NoInviteReport(this));

            if (getActivity() instanceof ShareHost) {
                ((ShareHost) getActivity()).share(SHARE_MEDIA.WEIXIN);
            }
        });
    }
}
