package com.walletconnect;

/** The coins the user added to the swap list by contract address, kept per chain. */
public class kv2 extends SwapCoinCache {
    public static kv2 instance;

    public kv2() {
        super("swap_custom_coins");
    }

    public static synchronized kv2 k() {
        if (instance == null) {
            instance = new kv2();
        }
        return instance;
    }
}
