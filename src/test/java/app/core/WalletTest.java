package app.core;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.R;

public class WalletTest extends AppTest {

    /** The start: the launcher shows the wallet with the account's data. Prints what it shows. */
    @Test
    public void startShowsWallet() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_money, R.id.tv_rmb, R.id.tv_token, R.id.tv_nick, R.id.tv_trip,
                R.id.tv_invitation_code, R.id.tv_rank_trip}) {
            shown.append(((TextView) activity.findViewById(id)).getText()).append('\n');
        }
        System.out.print(shown);
        assertEquals("2.5\n ×10k yuan\n1200\nLin\nInvitation code\nK7P2Q9\nYou rank 12th this week\n", shown.toString());
    }
}
