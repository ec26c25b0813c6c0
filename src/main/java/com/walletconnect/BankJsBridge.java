package com.walletconnect;

/**
 * Script bridge the DApp browser adds as "bp_bank". The page-facing methods can't be worked out
 * from this code (nothing in it names what a page calls).
 */
public class BankJsBridge {
    public final BaseDialogActivity activity;

    public BankJsBridge(BaseDialogActivity activity) {
        this.activity = activity;
    }
}
