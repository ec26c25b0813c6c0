package com.walletconnect;

import android.os.Bundle;

/** Builds the wait dialog (SwapWaitDialog) with its message and whether the user may close it. */
public class SwapWaitDialogBuilder extends SwapWaitDialog {
    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    public static class DialogBuilder {
        public final Bundle args = new Bundle();

        public DialogBuilder message(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public DialogBuilder closable(boolean closable) {
            args.putBoolean(ARG_CLOSABLE, closable);
            return this;
        }

        public SwapWaitDialog build() {
            SwapWaitDialogBuilder dialog = new SwapWaitDialogBuilder();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
