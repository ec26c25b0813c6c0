package com.walletconnect;

import android.os.Bundle;

/** Builds the wait dialog (SwapWaitDialog) with its message and whether the user may close it. */
public class SwapWaitDialogBuilder extends SwapWaitDialog {
    public static b G() {
        return new b();
    }

    public static class b {
        public final Bundle args = new Bundle();

        public b b(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public b c(boolean closable) {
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
