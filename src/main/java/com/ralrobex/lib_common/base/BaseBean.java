/*
 * Every answer type extends this class, so ApiHelper checks code and msg in one place.
 */
package com.ralrobex.lib_common.base;

/** What every answer of the API server carries: code 0 for success, else an error with its msg. */
public class BaseBean {
    public int code;
    public String msg;

    public String getMsg() {
        return msg;
    }
}
