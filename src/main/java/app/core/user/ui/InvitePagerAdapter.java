/*
 * Feeds the invite screen's tabs straight from the activity's fragments list and titles array,
 * holding no copy of its own.
 */
package app.core.user.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrobex.user.ui.InviteFriendsActivity2;

/** The invite screen's tabs: its fragments under its titles, once the header has made them. */
public class InvitePagerAdapter extends FragmentPagerAdapter {
    private final InviteFriendsActivity2 activity;

    public InvitePagerAdapter(InviteFriendsActivity2 activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        // Zero pages while fragments is still null; once the list is set, notifyDataSetChanged
        // must be called for the tabs to appear.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for each fragment, or this index runs past its end.
        return activity.titles[position];
    }
}
