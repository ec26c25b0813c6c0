package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

/**
 * Asks the user to sign a dapp's message: shows the signing address and the message; confirming
 * runs the confirm action, cancelling or dismissing runs the reject action (each at most once).
 */
public class DappSignDialog extends DialogFragment {
    public Runnable confirmAction;
    public Runnable rejectAction;
    private boolean answered = false;

    public void setConfirmAction(Runnable action) {
        confirmAction = action;
    }

    public void setRejectAction(Runnable action) {
        rejectAction = action;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String address = args.getString(DappSignDialogBuilder.ARG_ADDRESS, "");
        String message = args.getString(DappSignDialogBuilder.ARG_MESSAGE, "");
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dapp_sign_request)
                .setMessage(address + "\n\n" + message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> answer(rejectAction))
                .setPositiveButton(R.string.ok, (dialog, which) -> answer(confirmAction))
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        answer(rejectAction);
    }

    private void answer(Runnable action) {
        if (answered) {
            return;
        }
        answered = true;
        if (action != null) {
            action.run();
        }
    }
}
