/*
 * Records a coin as cleared once the remote coin check succeeds, by adding its code to the saved
 * comma-separated list in preferences and then running the check's onSuccess. On error it passes
 * the failure to the activity's KYC error handling instead, and onFailure is not run.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;

public class AddressSaveCallback implements CoinUserLoader.CoinDetailCallback {

    public final CachedAddressCheckRunnable cachedCheck;
    public final String cachedAddresses;

    public AddressSaveCallback(CachedAddressCheckRunnable cachedCheck, String cachedAddresses) {
        this.cachedCheck = cachedCheck;
        this.cachedAddresses = cachedAddresses;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(final User user) {
        String newChain = cachedCheck.coinCheck.coinCode;
        String newAddresses = cachedAddresses;
        // An empty saved list takes the code alone, so no leading comma is written: "" with "eth"
        // gives "eth", while "btc" with "eth" gives "btc,eth".
        if (newAddresses.length() > 0) {
            newAddresses += "," + newChain;
        } else {
            newAddresses = newChain;
        }
        Coin coin = Coin.fromValue(newChain);
        // The coin's own code is added only when it differs from the upper-cased input and is not
        // already present. The contains test matches substrings.
        if (coin != null && !coin.code.equals(newChain.toUpperCase()) && !newAddresses.contains(coin.code)) {
            newAddresses = newAddresses + "," + coin.code;
        }
        // The list is saved before onSuccess runs, so the next cached check can match this code.
        cachedCheck.coinCheck.activity.preferences.edit().savedCoinCodes().put(newAddresses).apply();

        cachedCheck.coinCheck.onSuccess.run();
    }

    @Override
    public void onError(RetrofitError retrofitError) {
        retrofitError.printStackTrace();
        cachedCheck.coinCheck.activity.handleKycError(retrofitError);
    }
}
