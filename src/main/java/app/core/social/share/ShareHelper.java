/*
 * Passes a link share straight to UMShareAPI for the given activity.
 */
package app.core.social.share;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareHelper {

    /** Shares a link with its title, description and icon to media; listener hears how it ended. */
    public static void share(Activity activity, String title, String desc, String url, String icon,
                             SHARE_MEDIA media, UMShareListener listener) {
        // activity both supplies the API instance and hosts the share.
        UMShareAPI.get(activity).share(activity, media, title, desc, url, icon, listener);
    }
}
