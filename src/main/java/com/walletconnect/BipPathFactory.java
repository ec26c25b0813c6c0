package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.client.presenter.BithdCoin;
import com.melrofen.lib.hdpath.Bip44CoinType;
import com.melrofen.lib.hdpath.HdKeyPath;

/**
 * Key paths and the coin names the device is asked for addresses with.
 */
public class BipPathFactory {
    public static final String TESTNET = "Testnet";

    /**
     * m/44'/coin type' of a coin.
     */
    public static Bip44CoinType coinTypePath(Coin coin) {
        return HdKeyPath.forCoin(coin);
    }

    /**
     * The device's name of a coin's address kind; test addresses are the test network's.
     */
    public static String addressType(Coin coin, boolean isTestAddress) {
        if (isTestAddress) {
            return TESTNET;
        }
        switch (coin) {
            case LTC:
                return BithdCoin.Litecoin.name();
            case DOGE:
                return BithdCoin.Dogecoin.name();
            case DASH:
                return BithdCoin.Dash.name();
            case ZEC:
                return BithdCoin.Zcash.name();
            default:
                return BithdCoin.Bitcoin.name();
        }
    }
}
