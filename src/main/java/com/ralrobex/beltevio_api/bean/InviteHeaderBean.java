/*
 * Holds the invite header's answer: share content, the reward text, the account's invitation code,
 * the pupil count and a list of strings. Here usedInviteCode is an int, while InviteBean keeps it
 * as a String.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

public class InviteHeaderBean extends BaseBean {
    public Share share;
    public String inviteReward;
    public String invitation;
    public int usedInviteCode;
    public int pupilNum;
    public List<String> masterList;

    /**
     * Share content for a share sheet: title, description, link and icon, each also exposed
     * through a getter.
     */
    public static class Share {
        public String title;
        public String desc;
        public String url;
        public String icon;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }
    }
}
