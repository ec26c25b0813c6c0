package com.walletconnect;

import com.melrofen.model.customrpc.RPC;

/**
 * Builds the dialog that asks whether a page may add a network.
 */
public class AddChainDialogFactory {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public final AddChainDialog dialog = new AddChainDialog();

        public Builder domain(String domain) {
            dialog.domain = domain;
            return this;
        }

        public Builder rpc(RPC rpc) {
            dialog.rpc = rpc;
            return this;
        }

        public Builder chainName(String chainName) {
            dialog.chainName = chainName;
            return this;
        }

        public AddChainDialog build() {
            return dialog;
        }
    }
}
