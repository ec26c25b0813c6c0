package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A wait dialog with a message; when it may be closed by the user (closable), closing it runs the
 * given Runnable.
 */
public class SwapWaitDialog extends DialogFragment {
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_CLOSABLE = "closable";

    public Runnable onClose;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(args.getString(ARG_MESSAGE));
        if (args.getBoolean(ARG_CLOSABLE)) {
            builder.setNegativeButton(com.melrofen.R.string.cancel, (dialog, which) -> dismissAllowingStateLoss());
        }
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onClose != null && getArguments() != null && getArguments().getBoolean(ARG_CLOSABLE)) {
            onClose.run();
        }
    }

    public void setOnClose(Runnable runnable) {
        onClose = runnable;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
