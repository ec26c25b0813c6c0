/*
 * Looks up the wallet address for a coin and blocks the thread that runs it. ETH and VNS tokens
 * first fetch their parent chain's address through CoinRedirectCallback. That callback then
 * fetches the token's own address with the original callback.
 */
package com.melrofen.util;

import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.CoinHelper;

public class CoinRedirectTask implements Runnable {
    public final Coin coin;
    public final ImportTool.AddressCallback callback;

    public CoinRedirectTask(Coin coin, ImportTool.AddressCallback callback) {
        this.coin = coin;
        this.callback = callback;
    }

    @Override
    public void run() {
        Coin payCoin = coin;

        ImportTool.AddressCallback callback = this.callback;
        // Tokens first need an address on their parent chain
        if (CoinHelper.isVnsToken(coin.code) || CoinHelper.isEthToken(coin.code)) {
            payCoin = CoinHelper.isVnsToken(coin.code) ? Coin.VNS : Coin.ETH;
            // Only the chained lookup goes through CoinRedirectCallback; the caller's callback is
            // kept on the task for the second step.
            callback = new CoinRedirectCallback(this);
        }

        ImportTool.fetchAddressForCoin(payCoin, callback);
    }
}
