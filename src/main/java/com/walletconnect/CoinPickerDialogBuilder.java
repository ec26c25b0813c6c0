package com.walletconnect;

/**
 * Builds the chain picker of a WalletConnect v1 session.
 */
public class CoinPickerDialogBuilder {
    public static CoinPickerBuilder builder() {
        return new CoinPickerBuilder();
    }

    public static class CoinPickerBuilder {
        public final CoinPickerDialog dialog = new CoinPickerDialog();

        public CoinPickerBuilder selectedCoin(String coinCode) {
            dialog.selectedCoin = coinCode;
            return this;
        }

        public CoinPickerDialog build() {
            return dialog;
        }
    }
}
