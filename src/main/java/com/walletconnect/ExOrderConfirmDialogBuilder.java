package com.walletconnect;

import android.os.Bundle;

/** Makes a ExOrderConfirmDialog with its message and the starting state of its box. */
public class ExOrderConfirmDialogBuilder {
    public final Bundle args = new Bundle();

    public static ExOrderConfirmDialogBuilder create() {
        return new ExOrderConfirmDialogBuilder();
    }

    public ExOrderConfirmDialogBuilder setMessage(String message) {
        args.putString(ExOrderConfirmDialog.ARG_MESSAGE, message);
        return this;
    }

    public ExOrderConfirmDialogBuilder setChecked(boolean checked) {
        args.putBoolean(ExOrderConfirmDialog.ARG_CHECKED, checked);
        return this;
    }

    public ExOrderConfirmDialog build() {
        ExOrderConfirmDialog dialog = new ExOrderConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
