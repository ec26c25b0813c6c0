package com.walletconnect;

import android.os.Bundle;

import com.melrofen.model.dapp.DappSimpleWalletData;

/** Builds a TransferDialog with its transfer in the arguments. */
public class TransferDialogBuilder {

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public static class DialogBuilder {
        public final Bundle args = new Bundle();

        public DialogBuilder setData(DappSimpleWalletData data) {
            args.putSerializable(TransferDialog.ARG_DATA, data);
            return this;
        }

        public TransferDialog build() {
            TransferDialog dialog = new TransferDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
