package com.walletconnect;

/** The swap token list downloaded from the token list URL, kept per chain. */
public class rv2 extends SwapCoinCache {
    public static rv2 instance;

    public rv2() {
        super("swap_token_list");
    }

    public static synchronized rv2 k() {
        if (instance == null) {
            instance = new rv2();
        }
        return instance;
    }
}
