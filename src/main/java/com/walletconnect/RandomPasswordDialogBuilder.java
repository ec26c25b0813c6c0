package com.walletconnect;

/** Builder of RandomPasswordDialog, in the form of the other dialog builders. */
public final class RandomPasswordDialogBuilder {

    public static RandomPasswordDialogBuilder create() {
        return new RandomPasswordDialogBuilder();
    }

    public RandomPasswordDialog build() {
        return new RandomPasswordDialog();
    }
}
