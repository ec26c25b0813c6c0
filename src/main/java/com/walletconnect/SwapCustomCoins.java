package com.walletconnect;

/** The coins the user added to the swap list by contract address, kept per chain. */
public class SwapCustomCoins extends SwapCoinCache {
    public static SwapCustomCoins instance;

    public SwapCustomCoins() {
        super("swap_custom_coins");
    }

    public static synchronized SwapCustomCoins getInstance() {
        if (instance == null) {
            instance = new SwapCustomCoins();
        }
        return instance;
    }
}
