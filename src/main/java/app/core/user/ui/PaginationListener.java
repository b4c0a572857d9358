/*
 * Subclasses supply loadMore; the owner must call finishLoad when a page arrives and
 * setHasMore(false) when none remain, or loading stays blocked.
 */
package app.core.user.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page when a scroll brings the list's last half page into view, while there are
 * more pages and no load is running.
 */
public abstract class PaginationListener extends RecyclerView.OnScrollListener {
    private int pageSize = 20;
    private boolean hasMore = true;
    private boolean loading;

    protected abstract void loadMore();

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void finishLoad() {
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The RecyclerView must use a LinearLayoutManager, or this cast throws.
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // With page size 20 and 40 items, a scroll that shows item 30 loads, since 30 + 10 >= 40.
        if (hasMore && !loading && lastVisible + pageSize / 2 >= recyclerView.getAdapter().getItemCount()) {
            loading = true;
            loadMore();
        }
    }
}
