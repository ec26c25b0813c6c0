package com.walletconnect;

/**
 * Script bridge the DApp browser adds as "bp_solanaweb3" for Solana pages. The page-facing
 * methods can't be worked out from this code (nothing in it names what a page calls).
 */
public class SolanaJsBridge {
    public final BaseDialogActivity activity;
    public final String coinCode;

    public SolanaJsBridge(BaseDialogActivity activity, String coinCode) {
        this.activity = activity;
        this.coinCode = coinCode;
    }
}
