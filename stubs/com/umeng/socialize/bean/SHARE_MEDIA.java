/* Stand-in for the UMeng social SDK, which no registry here serves: the platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * UMeng's own SHARE_MEDIA has far more platforms, QZONE among them.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
