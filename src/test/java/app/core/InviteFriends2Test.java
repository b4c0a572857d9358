/*
 * Tests InviteFriendsActivity2 against the seeded server. The pages covered are the header texts
 * and one-time hint, the reward and income tabs, filling an invitation code, and sharing with and
 * without a network. It also covers retrying a header that failed to load, paging the income list
 * 20 rows at a time, and the empty income view. Tests change server.db before or between steps to
 * steer the answers.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ralrobex.user.ui.InvitationRewardFragment;
import com.ralrobex.user.ui.InviteFriendsActivity2;
import com.ralrobex.user.ui.MyIncomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class InviteFriends2Test extends AppTest {

    private InviteFriendsActivity2 openInvite() {
        // start() only asks the application to start the page. started() takes that intent so
        // open() builds the same screen the app would have opened.
        InviteFriendsActivity2.start(RuntimeEnvironment.getApplication(), "wallet");
        return open(InviteFriendsActivity2.class, started());
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void headerTabsAndHintOnce() {
        InviteFriendsActivity2 invite = openInvite();
        assertEquals("Invite a friend and earn 5 yuan \nwhen they join", text(invite, R.id.tv_invite_reward));
        assertEquals("Tap to copy my invitation code  K7P2Q9", text(invite, R.id.tv_invite_code));
        assertEquals(invite.getString(R.string.fill_invitation_code), invite.tvRight.getText().toString());
        // The hint dialog comes up on the first open.
        assertEquals(invite.getString(R.string.click_top_right_corner), dialogMessage());
        // The pager opens on its second page, index 1.
        assertEquals(1, ((ViewPager) invite.findViewById(R.id.viewPager)).getCurrentItem());

        InvitationRewardFragment reward = (InvitationRewardFragment) invite.fragments.get(0);
        assertEquals("How to get 5 yuan", reward.tvLabel.getText().toString());
        assertEquals(2, reward.adapter.getItemCount());

        // After the reset, the first dialog is forgotten. A null after the second open means the
        // hint was not shown again.
        ShadowAlertDialog.reset();
        openInvite();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With the server down, reloading the reward tab fails, and the connection error surfaces
        // as a toast.
        server.stop();
        reward.loadData();
        idle();
        assertTrue(toast().startsWith("Failed to connect"));
    }

    @Test
    public void fillsInvitationCode() {
        InviteFriendsActivity2 invite = openInvite();
        // The server refuses a code that is missing from its otherCodes list, and its msg becomes
        // the toast.
        fillCode(invite.tvRight, "NOPE");
        assertEquals("Unknown invitation code NOPE", toast());
        // A1B2C3 has to be one of the seed's otherCodes. The server then sets usedInviteCode to 1,
        // and its msg appears in a dialog.
        fillCode(invite.tvRight, "A1B2C3");
        assertEquals(invite.getString(R.string.filled_invitation_code), invite.tvRight.getText().toString());
        assertFalse(invite.tvRight.isClickable());
        assertEquals("Invitation code accepted: 5 yuan is yours", dialogMessage());
    }

    @Test
    public void sharesOncePerTapWhenOnline() {
        InviteFriendsActivity2 invite = openInvite();
        ConnectivityManager connectivity = (ConnectivityManager) invite.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the page treat the device as offline. The QQ tap still
        // leaves a report before the net_error toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(invite, R.id.iv_qq);
        assertEquals(invite.getString(R.string.net_error), toast());
        assertEquals("cash_invite qq", lastReport());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // No idle here, so the share result posted by UMShareAPI is still queued and isSharing
        // stays true. After idle, onResult has run and isSharing is false.
        invite.findViewById(R.id.iv_weixin).performClick();
        assertTrue(invite.isSharing);
        assertEquals("Invite a friend and earn 5 yuan when they join", toast());
        idle();
        assertFalse(invite.isSharing);
    }

    @Test
    public void headerErrorRetries() throws Exception {
        // The header request fails while the page opens. startServer brings up a fresh server from
        // the seed, and tapping tv_state asks for the header again.
        server.stop();
        InviteFriendsActivity2 invite = openInvite();
        assertEquals(invite.getString(R.string.net_error), text(invite, R.id.tv_state));
        startServer();
        click(invite, R.id.tv_state);
        assertEquals("Tap to copy my invitation code  K7P2Q9", text(invite, R.id.tv_invite_code));
    }

    @Test
    public void incomeTabPagesAndReinvites() {
        // The seed holds 2 pupils. Adding 23 copies of the second makes 25: page 1 gets rows 0 to
        // 19 and page 2 gets rows 20 to 24.
        JsonArray pupils = server.db.getAsJsonArray("pupils");
        for (int i = 0; i < 23; i++) {
            pupils.add(pupils.get(1).deepCopy());
        }
        MyIncomeFragment income = (MyIncomeFragment) openInvite().fragments.get(1);
        RecyclerView list = income.recyclerView;
        // Rows are created and bound by hand so they can be tapped without a layout pass. Tapping
        // both rows leaves exactly one report.
        for (int row = 0; row < 2; row++) {
            RecyclerView.ViewHolder holder = income.adapter.onCreateViewHolder(list, 0);
            income.adapter.onBindViewHolder(holder, row);
            holder.itemView.performClick();
        }
        assertEquals("cash_invite_profit pupil_invite", lastReport());
        assertEquals(1, server.db.getAsJsonArray("reports").size());

        assertEquals(20, income.adapter.getItemCount());
        // The first scroll happens while the server has no pupils array, so the count stays at 20.
        server.db.remove("pupils");
        list.scrollToPosition(18);
        idle();
        // With the array back, scrolling to the last row loads page 2, and the 5 rows it adds make
        // 25.
        server.db.add("pupils", pupils);
        list.scrollToPosition(19);
        idle();
        assertEquals(25, income.adapter.getItemCount());

        // An empty list on reload hides invitedView.
        server.db.add("pupils", new JsonArray());
        income.loadData();
        idle();
        assertEquals(View.GONE, income.invitedView.getVisibility());
    }

    @Test
    public void noInviteAsksToShare() {
        server.db.add("pupils", new JsonArray());
        MyIncomeFragment income = (MyIncomeFragment) openInvite().fragments.get(1);
        // With no pupils, the empty view is the one shown. Tapping it reports go_invite and starts
        // a share.
        income.noInviteView.performClick();
        idle();
        assertEquals("cash_invite_unprofit go_invite", lastReport());
        assertTrue(toast().startsWith("Invite a friend"));
    }
}
