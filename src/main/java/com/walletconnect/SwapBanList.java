package com.walletconnect;

/** The swap ban list (tokens not offered), kept per chain. */
public class SwapBanList extends SwapCoinCache {
    public static SwapBanList instance;

    public SwapBanList() {
        super("swap_ban_list");
    }

    public static synchronized SwapBanList getInstance() {
        if (instance == null) {
            instance = new SwapBanList();
        }
        return instance;
    }
}
