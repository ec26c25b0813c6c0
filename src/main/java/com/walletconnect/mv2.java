package com.walletconnect;

/** The swap ban list (tokens not offered), kept per chain. */
public class mv2 extends SwapCoinCache {
    public static mv2 instance;

    public mv2() {
        super("swap_ban_list");
    }

    public static synchronized mv2 k() {
        if (instance == null) {
            instance = new mv2();
        }
        return instance;
    }
}
