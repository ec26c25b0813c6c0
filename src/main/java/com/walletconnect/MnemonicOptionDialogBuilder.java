package com.walletconnect;

public class MnemonicOptionDialogBuilder {
    private final MnemonicOptionDialog dialog = new MnemonicOptionDialog();

    public static MnemonicOptionDialogBuilder builder() {
        return new MnemonicOptionDialogBuilder();
    }

    public MnemonicOptionDialog build() {
        return dialog;
    }
}
