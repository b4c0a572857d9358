/*
 * Holds the invite page's answer: inviteStyle picks which screen shows, and the other fields carry
 * counts, coin amounts, the used code and share content that reuses InviteHeaderBean's Share.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class InviteBean extends BaseBean {
    /** 100: the red packet page at redPacketUrl; 0: the first invite screen; else the second. */
    public int inviteStyle;
    public String redPacketUrl;
    public String invitePeople;
    public String getCoin;
    public String sharedNum;
    public String sharedAwardCoin;
    public double registerAwardCoin;
    public double punishCoin;
    public String usedInviteCode;
    public InviteHeaderBean.Share share;

    public InviteHeaderBean.Share getShare() {
        return share;
    }
}
