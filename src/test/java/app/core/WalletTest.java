/*
 * Tests MainActivity, the wallet page. It loads /wallet/index from the seeded server and then
 * formats money and coins. Flags on AppConfig hide sections. Taps report to /report and start
 * other pages. A visitor can sign in with WeChat through /user/wechatLogin, after which the page
 * refreshes.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.core.common.AppConfig;

public class WalletTest extends AppTest {

    private MainActivity openWallet() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Lets the answer to the wallet request render before the test reads views.
        idle();
        return activity;
    }

    /** The start: the launcher shows the wallet with the account's data. Prints what it shows. */
    @Test
    public void startShowsWallet() {
        MainActivity wallet = openWallet();
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_money, R.id.tv_rmb, R.id.tv_token, R.id.tv_nick, R.id.tv_trip,
                R.id.tv_invitation_code, R.id.tv_rank_trip}) {
            shown.append(text(wallet, id)).append('\n');
        }
        // The texts are printed before the assert, so they appear in the output even when it
        // fails.
        System.out.print(shown);
        // Money shows as 2.5 with a ×10k suffix, meaning 25,000 yuan. The next test shows 12.5 as
        // "12.50 yuan" with no suffix.
        assertEquals("2.5\n ×10k yuan\n1200\nLin\nInvitation code\nK7P2Q9\nYou rank 12th this week\n", shown.toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.iv_invite_point).getVisibility());
    }

    @Test
    public void smallMoneyAndBillionsOfCoins() {
        server.db.getAsJsonObject("user").addProperty("money", 12.5);
        server.db.getAsJsonObject("user").addProperty("coin", 250000000);
        MainActivity wallet = openWallet();
        assertEquals("12.50 yuan", text(wallet, R.id.tv_money) + text(wallet, R.id.tv_rmb));
        // 250,000,000 coins divided by 100,000,000 gives 2.5, so the value shows as "2.5 ×100M".
        assertEquals("2.5 ×100M", text(wallet, R.id.tv_token));
    }

    @Test
    public void flagsHideSectionsAndStore() {
        // Set before opening so the page reads them while laying out. Each flag set to "1" hides
        // its part.
        AppConfig.getInstance().mall = "1";
        AppConfig.getInstance().cash = "1";
        AppConfig.getInstance().coin = "1";
        MainActivity wallet = openWallet();
        for (int id : new int[]{R.id.appBarLayout, R.id.cl_store, R.id.tv_invitation_code, R.id.tv_copy, R.id.cl_rank}) {
            assertEquals(View.GONE, wallet.findViewById(id).getVisibility());
        }
        // With the store hidden, the exchange tap starts nothing.
        click(wallet, R.id.tv_exchange);
        assertNull(started());
    }

    @Test
    public void tapsReportAndOpenPages() {
        MainActivity wallet = openWallet();
        // The withdraw icon reports and then starts an implicit intent. It passes the page name
        // "wallet" as rurl.
        click(wallet, R.id.iv_withdraw);
        assertEquals("wallet withdraw_icon", lastReport());
        Intent withdraw = started();
        assertEquals("app.core.action.WITHDRAW", withdraw.getAction());
        assertEquals("wallet", withdraw.getStringExtra("rurl"));

        click(wallet, R.id.tv_exchange);
        assertEquals("wallet exchange", lastReport());
        // The URL comes from the server's mallUrl, which /mall/redirect hands out.
        assertEquals("http://127.0.0.1:18080/mall", started().getDataString());

        // Copies the invitation code shown on the page.
        click(wallet, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K7P2Q9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void visitorSignsInWithWechat() throws Exception {
        // As a visitor, the page shows the login text and hides the invitation code.
        server.db.getAsJsonObject("user").addProperty("isVisitor", true);
        MainActivity wallet = openWallet();
        assertEquals(wallet.getString(R.string.bind_wechat_get_free), text(wallet, R.id.tv_login));
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_invitation_code).getVisibility());

        // /user/wechatLogin clears isVisitor and takes the nickname from the profile's name, here
        // Wei.
        signInAs("openid=o1\nname=Wei\n");
        click(wallet, R.id.tv_login);
        // click() idles once for the sign-in. This second idle lets the follow-up refresh of the
        // wallet render.
        idle();
        assertFalse(server.db.getAsJsonObject("user").get("isVisitor").getAsBoolean());
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_invitation_code).getVisibility());
        assertEquals("Wei", text(wallet, R.id.tv_nick));
    }
}
