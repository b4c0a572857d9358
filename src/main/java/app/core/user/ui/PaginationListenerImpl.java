/*
 * Loads the page number held in the fragment's page field through its presenter; the fragment must
 * advance page itself.
 */
package app.core.user.ui;

import com.ralrobex.user.ui.MyIncomeFragment;

/** Asks for the income tab's next page. */
public class PaginationListenerImpl extends PaginationListener {
    private final MyIncomeFragment fragment;

    public PaginationListenerImpl(MyIncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void loadMore() {
        fragment.presenter.invitePupilList(String.valueOf(fragment.page));
    }
}
