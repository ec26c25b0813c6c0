package com.walletconnect;

import android.os.Bundle;

/** Builds the wait dialog (nw1) with its message and whether the user may close it. */
public class ow1 extends nw1 {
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

        public nw1 build() {
            ow1 dialog = new ow1();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
