package com.walletconnect;

import android.os.Bundle;

/** Makes a ExOrderConfirmDialog with its message and the starting state of its box. */
public class ConfirmDialogBuilder2 {
    public final Bundle args = new Bundle();

    public static ConfirmDialogBuilder2 create() {
        return new ConfirmDialogBuilder2();
    }

    public ConfirmDialogBuilder2 setMessage(String message) {
        args.putString(ExOrderConfirmDialog.ARG_MESSAGE, message);
        return this;
    }

    public ConfirmDialogBuilder2 setChecked(boolean checked) {
        args.putBoolean(ExOrderConfirmDialog.ARG_CHECKED, checked);
        return this;
    }

    public ExOrderConfirmDialog build() {
        ExOrderConfirmDialog dialog = new ExOrderConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
