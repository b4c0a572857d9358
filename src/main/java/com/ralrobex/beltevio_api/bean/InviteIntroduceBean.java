/*
 * Holds the invite rules' answer: the reward text, the rule text and the tasks that
 * InviteTaskAdapter lists, each with its description and reward.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

import java.util.List;

public class InviteIntroduceBean extends BaseBean {
    public String inviteReward;
    public String regular;
    public List<Term> completeTerm;

    /** A task the invited friend completes, and what it earns. */
    public static class Term {
        public String desc;
        public String reward;
    }
}
