/*
 * Starts the program's screens from the application context: each open method builds an Intent,
 * and start adds the caller's path as the "rurl" extra and the new-task flag, while openInvite
 * hands off to the registered invite-friends provider.
 */
package app.core.base.router;

import android.content.Intent;
import android.net.Uri;

import com.ralrobex.user.ui.InvitationFaceToFaceActivity;

import app.core.base.util.AppContext;

/**
 * Opens the program's pages, each given rurl, the path of the page that opens it. Withdraw,
 * settings and user info are pages of the host program: their Intents are its to answer.
 */
public class QrCodeUtil {

    public static void openInvite(String path) {
        // The provider is null until App.onCreate has registered it.
        ServiceLocator.getInviteFriendsProvider().openInvite(path);
    }

    /** The face-to-face page, showing url as a QR code. */
    public static void generate(String path, String url) {
        start(new Intent(AppContext.get(), InvitationFaceToFaceActivity.class).putExtra("QRCodeUrl", url), path);
    }

    /** A web page; name tells which. */
    public static void openUrl(String url, String name, String path) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("name", name), path);
    }

    public static void openWithdraw(String path) {
        start(new Intent("app.core.action.WITHDRAW"), path);
    }

    public static void openSetting(String path) {
        start(new Intent("app.core.action.SETTING"), path);
    }

    public static void openUserInfo(String path) {
        start(new Intent("app.core.action.USER_INFO"), path);
    }

    private static void start(Intent intent, String path) {
        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an Activity,
        // starts the screen; without it Android throws.
        AppContext.get().startActivity(intent.putExtra("rurl", path).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
