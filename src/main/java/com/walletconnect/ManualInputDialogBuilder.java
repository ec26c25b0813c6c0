package com.walletconnect;

/** Builds the ManualInputDialog (it takes no arguments). */
public class ManualInputDialogBuilder {

    public static ManualInputDialogBuilder builder() {
        return new ManualInputDialogBuilder();
    }

    public ManualInputDialog build() {
        return new ManualInputDialog();
    }
}
