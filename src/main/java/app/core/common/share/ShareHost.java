/*
 * Implemented by a screen whose fragments call share with the chosen medium.
 */
package app.core.common.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** A screen that shares its invitation, for its fragments to start a share. */
public interface ShareHost {
    void share(SHARE_MEDIA type);
}
