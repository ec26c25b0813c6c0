package com.walletconnect;

import android.os.Bundle;

/** Builds a ReminderDialog with its message. */
public class ReminderDialogBuilder {
    private String message;

    public static ReminderDialogBuilder builder() {
        return new ReminderDialogBuilder();
    }

    public ReminderDialogBuilder message(String message) {
        this.message = message;
        return this;
    }

    public ReminderDialog build() {
        ReminderDialog dialog = new ReminderDialog();
        Bundle args = new Bundle();
        args.putString(ReminderDialog.ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }
}
