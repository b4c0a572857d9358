/*
 * Sets up each screen in a fixed order: the shared base layout, then the subclass layout inside
 * its content frame, the title bar views, the presenters attached to this activity, and finally
 * initView. The presenters are detached in onDestroy, which cancels their requests. showLoading
 * and showError put a text view over the content at a chosen top margin, and only the error state
 * retries loadData on a tap.
 */
package com.ralrobex.lib_base.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.R;

import java.util.List;

/**
 * A screen with a title bar (back, tvTitle, tvRight) above its layout, and a loading and error
 * state over that layout whose tap retries loadData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public TextView tvTitle;
    public TextView tvRight;
    private TextView stateView;
    /**
     * A raw list from initPresenter; each element must be a BasePresenter, or the cast in
     * attachAll fails.
     */
    private List presenters;

    public abstract int getLayoutId();

    public abstract List initPresenter();

    public abstract void initView();

    public abstract String getPath();

    public void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_content));
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        stateView = findViewById(R.id.tv_state);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Presenters are attached before initView, so code in initView can already call them with
        // the view set.
        presenters = initPresenter();
        BasePresenter.attachAll(presenters, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        BasePresenter.attachAll(presenters, null);
        super.onDestroy();
    }

    /** Covers the layout, from topMargin pixels down, with the loading text. */
    public void showLoading(int topMargin) {
        showState(topMargin, getString(R.string.loading));
        // Clears a retry listener left by showError, so a tap while loading does nothing.
        stateView.setOnClickListener(null);
    }

    /** Covers the layout with the error text (the network one when netError); a tap reloads. */
    public void showError(int topMargin, boolean netError) {
        showState(topMargin, getString(netError ? R.string.net_error : R.string.load_error));
        stateView.setOnClickListener(v -> loadData());
    }

    public void hideLoadingStateView() {
        stateView.setVisibility(View.GONE);
    }

    private void showState(int topMargin, String text) {
        ((ViewGroup.MarginLayoutParams) stateView.getLayoutParams()).topMargin = topMargin;
        stateView.setText(text);
        stateView.setVisibility(View.VISIBLE);
    }
}
