package com.walletconnect;

import android.app.Activity;

/**
 * Codes shared by the dapp browser and the screens that pick or add an EVM network through it:
 * the request code the custom node screens are started with, and the results the browser gives
 * back when a page switched to a chain (wallet_switchEthereumChain) or added one.
 */
public class ActivityResults {
    public static final int REQUEST_CUSTOM_RPC = 6030;
    public static final int RESULT_CHAIN_SELECTED = Activity.RESULT_FIRST_USER + 1;
    public static final int RESULT_CHAIN_ADDED = Activity.RESULT_FIRST_USER + 2;
}
