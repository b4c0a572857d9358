/*
 * Passes the choices through the arguments as a string list, so they survive the fragment being
 * recreated; onCreateDialog reads them back and reports the tapped index and text to the activity.
 * The host activity must implement ItemClickListener, or the cast throws on a tap.
 */
package com.ralrobex.lib_base.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** A list of choices; the chosen one goes to the host activity, an ItemClickListener. */
public class SelectDialog extends DialogFragment {

    public interface ItemClickListener {
        void selectDialogItemClick(int index, String text);
    }

    public static SelectDialog create(List<String> items) {
        SelectDialog dialog = new SelectDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("items", new ArrayList<>(items));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getArguments().getStringArrayList("items").toArray(new String[0]);
        return new AlertDialog.Builder(getActivity())
                .setItems(items, (dialog, which) ->
                        ((ItemClickListener) getActivity()).selectDialogItemClick(which, items[which]))
                .create();
    }
}
