/*
 * Builds an alert with one single-line text field: OK passes the trimmed text to the host
 * activity, and Cancel only closes the dialog. The host activity must implement
 * InputCompleteListener, or the cast throws on OK.
 */
package com.ralrobex.user.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.ralrobex.user.R;

/** Asks for a friend's invitation code; the host activity, an InputCompleteListener, gets it. */
public class InputInviteCodeDialog extends DialogFragment {

    public interface InputCompleteListener {
        void inputInviteCodeDialogInputComplete(String code);
    }

    public static InputInviteCodeDialog create() {
        return new InputInviteCodeDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(getActivity());
        // A fixed id lets the field's text be saved and restored with the view state.
        input.setId(R.id.et_invite_code);
        input.setSingleLine();
        // Trimming turns an entry of only spaces into an empty code, which is still passed on.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.fill_invitation_code)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((InputCompleteListener) getActivity())
                        .inputInviteCodeDialogInputComplete(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
