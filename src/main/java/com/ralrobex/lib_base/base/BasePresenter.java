/*
 * Ties a presenter to its screen through view and a CompositeDisposable of requests; the base
 * activity and fragment call attachAll to set or clear view on every presenter they own.
 */
package com.ralrobex.lib_base.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Holds its screen while the screen lives: the screen attaches itself after initPresenter and
 * detaches on destroy, which also cancels the requests still running.
 */
public class BasePresenter<V> {
    protected V view;
    private final CompositeDisposable requests = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // Clearing first cancels the running requests, so their callbacks do not run against a
        // null view.
        requests.clear();
        view = null;
    }

    /** Attaches each presenter of the list (null: none) to view, or detaches them when view is null. */
    @SuppressWarnings("unchecked")
    static void attachAll(List presenters, Object view) {
        if (presenters == null) {
            return;
        }
        for (Object presenter : presenters) {
            // A null view means detach, so one call serves both creation and destruction.
            if (view == null) {
                ((BasePresenter) presenter).detachView();
            } else {
                ((BasePresenter) presenter).attachView(view);
            }
        }
    }

    protected void addRequest(Disposable request) {
        requests.add(request);
    }
}
