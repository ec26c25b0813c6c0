package com.melrofen.util;

import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.lo2;

/**
 * Resolves the address for a coin. Tokens first make sure their parent chain has an address.
 */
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
        if (lo2.F2(coin.code) || lo2.f1(coin.code)) {
            // F2 codes go to VNS and f1 codes to ETH; F2 wins when both match.
            payCoin = lo2.F2(coin.code) ? Coin.VNS : Coin.ETH;
            callback = new CoinRedirectCallback(this);
        }

        ImportTool.fetchAddressForCoin(payCoin, callback);
    }
}
