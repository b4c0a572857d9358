/*
 * Shows a failure's or an answer's message as a short toast through ToastUtil, which uses the
 * application context rather than the one passed in.
 */
package app.core.user.contract;

import android.content.Context;

import com.ralrobex.beltevio_api.bean.InviteBean;
import com.ralrobex.beltevio_api.bean.InviteHeaderBean;

import app.core.base.util.ToastUtil;

/** Tells the user what an answer that the screen has no place for says. */
public class ErrorHandler {

    public static void handleError(Context context, Throwable e) {
        ToastUtil.show(e.getMessage());
    }

    public static void handleInvite(Context context, InviteBean bean) {
        ToastUtil.show(bean.getMsg());
    }

    public static void handleShareHeader(Context context, InviteHeaderBean bean) {
        ToastUtil.show(bean.getMsg());
    }
}
