package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

/** The answer to a share: its msg tells what the share earned. */
public class ShareBean extends BaseBean {
}
