package com.walletconnect;

/** The swap token list downloaded from the token list URL, kept per chain. */
public class SwapTokenListStore extends SwapCoinCache {
    public static SwapTokenListStore instance;

    public SwapTokenListStore() {
        super("swap_token_list");
    }

    public static synchronized SwapTokenListStore getInstance() {
        if (instance == null) {
            instance = new SwapTokenListStore();
        }
        return instance;
    }
}
