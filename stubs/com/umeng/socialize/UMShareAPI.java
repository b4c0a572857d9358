/*
 * Stand-in for the UMeng social SDK (sign-in and share through WeChat, QQ, Weibo), which no
 * registry here serves. Sign-in answers with the profile in the properties file that the system
 * property "umeng.profile" names, and cancels when none is named. A share of a link reports done;
 * one without a link fails. Listeners hear the end on the main thread, as from the real apps.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String profileFile = System.getProperty("umeng.profile");
        main.post(() -> {
            if (profileFile == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
                return;
            }
            Properties profile = new Properties();
            try (Reader in = new FileReader(profileFile)) {
                profile.load(in);
            } catch (IOException e) {
                listener.onError(platform, ACTION_GET_PROFILE, e);
                return;
            }
            Map<String, String> data = new HashMap<>();
            for (String key : profile.stringPropertyNames()) {
                data.put(key, profile.getProperty(key));
            }
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /** Ends the sign-in's authorization; the next getPlatformInfo asks again. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            main.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
        }
    }

    /**
     * UMeng's UMShareAPI has no such method; sharing there goes through a ShareAction builder.
     * This stub also never calls onCancel, which UMeng calls when the user backs out of the
     * platform app.
     */
    public void share(Activity activity, SHARE_MEDIA platform, String title, String text, String url, String image,
                      UMShareListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(url)) {
                listener.onError(platform, new IllegalArgumentException("nothing to share"));
            } else {
                listener.onResult(platform);
            }
        });
    }
}
