/*
 * Wraps AlertDialog.Builder with chainable title and message setters that return this type. The OK
 * button is preset with no listener, so tapping it only closes the dialog.
 */
package com.ralrobex.lib_base.widget;

import android.app.AlertDialog;
import android.content.Context;

/** A message with a title and one button that closes it. */
public class ConfirmDialog extends AlertDialog.Builder {

    private ConfirmDialog(Context context) {
        super(context);
        setPositiveButton(android.R.string.ok, null);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog setDialogTitle(CharSequence title) {
        setTitle(title);
        return this;
    }

    public ConfirmDialog setContent(CharSequence content) {
        setMessage(content);
        return this;
    }
}
