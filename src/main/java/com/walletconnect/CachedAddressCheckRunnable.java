/*
 * One branch of the login-state choice made by CoinCheckRunnable. A coin code already in the saved
 * list succeeds at once. Otherwise the remote check runs, and AddressSaveCallback records and
 * reports its result.
 */
package com.walletconnect;

import java.util.Arrays;

public class CachedAddressCheckRunnable implements Runnable {

    public final CoinCheckRunnable coinCheck;

    public CachedAddressCheckRunnable(CoinCheckRunnable coinCheck) {
        this.coinCheck = coinCheck;
    }

    @Override
    public void run() {
        // An unset preference reads as "", which splits into one empty entry, so no code matches
        // and the remote check runs.
        String savedAddresses = coinCheck.activity.preferences.savedCoinCodes().getOr("");
        // This is an exact match against each comma-separated entry, with coinCode not upper-cased.
        if (Arrays.asList(savedAddresses.split(",")).contains(coinCheck.coinCode)) {
            coinCheck.onSuccess.run();
        } else {
            CoinUserLoader.getInstance().checkCoin(coinCheck.coinCode, new AddressSaveCallback(this, savedAddresses));
        }
    }

}
