/*
 * Copies the selected tab's position into the activity's tabIndex field; unselect and reselect
 * change nothing, so reselecting the current tab leaves tabIndex as it is.
 */
package app.core.user.ui;

import android.support.design.widget.TabLayout;

import com.ralrobex.user.ui.InviteFriendsActivity2;

/** Keeps the invite screen's tabIndex on the selected tab. */
public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    private final InviteFriendsActivity2 activity;

    public TabSelectListener(InviteFriendsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.tabIndex = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
