/*
 * Holds the store redirect answer, which carries the address the store opens at.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class MallRedirectBean extends BaseBean {
    public String url;
}
