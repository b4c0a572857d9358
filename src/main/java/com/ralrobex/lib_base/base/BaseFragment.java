/*
 * Sets up each fragment after its view exists: it attaches the presenters, adds the fragment to a
 * static list of live fragments, calls bindViews, then calls loadData unless the fragment loads
 * lazily. A lazy fragment gets onVisible whenever it is both resumed and visible to the user; both
 * onResume and setUserVisibleHint check this, since either can happen last. onDestroyView undoes
 * the setup, which stops event delivery and cancels requests.
 */
package com.ralrobex.lib_base.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates getLayoutId, attaches the presenters of initPresenter and calls bindViews. Then it
 * calls loadData once, or, when isLazyLoad, onVisible each time it becomes visible. postEvent
 * delivers a named event to every fragment whose view is alive.
 */
public abstract class BaseFragment extends Fragment {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Holds the fragments whose views exist; postEvent reads it on the main thread through
     * runOnMainThread.
     */
    private static final List<BaseFragment> LIVE = new ArrayList<>();
    private List presenters;

    public abstract int getLayoutId();

    public abstract List initPresenter();

    public abstract void bindViews(View view);

    public abstract String getPath();

    public void loadData() {
    }

    public boolean isLazyLoad() {
        return false;
    }

    public void onVisible() {
    }

    public void onEvent(String name, Object value) {
    }

    public static void postEvent(String name, Object value) {
        runOnMainThread(() -> {
            // Iterates over a copy, so an onEvent that creates or destroys a fragment does not
            // change the list mid-loop.
            for (BaseFragment fragment : new ArrayList<>(LIVE)) {
                fragment.onEvent(name, value);
            }
        });
    }

    public static void runOnMainThread(Runnable runnable) {
        // Runs the runnable at once on the main thread and posts it otherwise, so events from
        // background threads arrive later and in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenters = initPresenter();
        BasePresenter.attachAll(presenters, this);
        LIVE.add(this);
        bindViews(view);
        if (!isLazyLoad()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoad() && getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLazyLoad() && isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        LIVE.remove(this);
        BasePresenter.attachAll(presenters, null);
        super.onDestroyView();
    }
}
