package com.walletconnect;

import android.os.Bundle;

import com.melrofen.model.swap.Coin;

/** Builds the swap coin dialog (SwapCoinInfoDialog) with its coin and whether it only shows information. */
public class SwapCoinInfoDialogBuilder extends SwapCoinInfoDialog {
    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    public static class DialogBuilder {
        public final Bundle args = new Bundle();

        public DialogBuilder coin(Coin coin) {
            args.putSerializable(ARG_COIN, coin);
            return this;
        }

        public DialogBuilder infoOnly(boolean infoOnly) {
            args.putBoolean(ARG_INFO_ONLY, infoOnly);
            return this;
        }

        public SwapCoinInfoDialog build() {
            SwapCoinInfoDialogBuilder dialog = new SwapCoinInfoDialogBuilder();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
