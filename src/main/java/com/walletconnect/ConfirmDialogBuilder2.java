package com.walletconnect;

import android.os.Bundle;

/** Makes a ConfirmDialog2 with its message and the starting state of its box. */
public class ConfirmDialogBuilder2 {
    public final Bundle args = new Bundle();

    public static ConfirmDialogBuilder2 create() {
        return new ConfirmDialogBuilder2();
    }

    public ConfirmDialogBuilder2 setMessage(String message) {
        args.putString(ConfirmDialog2.ARG_MESSAGE, message);
        return this;
    }

    public ConfirmDialogBuilder2 setChecked(boolean checked) {
        args.putBoolean(ConfirmDialog2.ARG_CHECKED, checked);
        return this;
    }

    public ConfirmDialog2 build() {
        ConfirmDialog2 dialog = new ConfirmDialog2();
        dialog.setArguments(args);
        return dialog;
    }
}
