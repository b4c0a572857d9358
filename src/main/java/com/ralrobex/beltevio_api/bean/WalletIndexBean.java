/*
 * Holds the wallet index answer: the user (name, avatar, invitation code, money, coins, visitor
 * flag), a rank alert text and two status numbers.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class WalletIndexBean extends BaseBean {
    public User user;
    public String rankAlert;
    public int withdrawNewStatus;
    public int inviteNewStatus;

    public static class User {
        public String nickname;
        public String avatar;
        public String invitation;
        public double money;
        public int coin;
        public boolean isVisitor;
    }
}
