/*
 * Shows a spinner dialog under a fixed tag and later finds it by that tag to close it, so show and
 * dismiss need the same FragmentManager. Taps outside the dialog do not close it.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

/** A spinner that stays until dismiss, over a screen that waits for an answer. */
public class LoadingDialog extends DialogFragment {
    private static final String TAG = "loading_dialog";

    public static void show(FragmentManager manager) {
        // showNow adds the dialog at once, so a dismiss right after can find it.
        new LoadingDialog().showNow(manager, TAG);
    }

    public static void dismiss(FragmentManager manager) {
        Fragment dialog = manager.findFragmentByTag(TAG);
        if (dialog instanceof LoadingDialog) {
            ((LoadingDialog) dialog).dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
