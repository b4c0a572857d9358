/*
 * Holds one page of invited friends, fetched by invitePupilList's page query, with the total count
 * and each friend's name, status and income.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

public class InvitePupilListBean extends BaseBean {
    public int pupilNum;
    public List<Pupil> pupilList;

    public static class Pupil {
        public String nickname;
        /** "1" when the friend has completed the invitation. */
        public String inviteStatus;
        public String income;
    }
}
