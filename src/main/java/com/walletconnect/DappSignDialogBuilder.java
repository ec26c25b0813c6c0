package com.walletconnect;

import android.os.Bundle;

/** Builds a DappSignDialog for one address and message. */
public class DappSignDialogBuilder {
    public static final String ARG_ADDRESS = "address";
    public static final String ARG_MESSAGE = "message";

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setAddress(String address) {
            args.putString(ARG_ADDRESS, address);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public DappSignDialog build() {
            DappSignDialog dialog = new DappSignDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
