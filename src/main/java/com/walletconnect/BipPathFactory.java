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
     * The m/44'/coin type' path the device shows a coin's address at (TRX-chain tokens at TRX's,
     * ETH tokens at ETH's, as the address check does); null for a coin the device doesn't hold
     * (see BithdCoin). The address format (legacy or CashAddr) doesn't change the path.
     */
    public static Bip44CoinType createPath(String coinCode, boolean legacyFormat) {
        if (coinCode == null || coinCode.length() == 0) {
            return null;
        }
        Coin coin = Coin.fromValue(coinCode);
        if (coin.isTrxChain()) {
            coin = Coin.TRX;
        }
        if (coin == Coin.TOKEN) {
            coin = Coin.ETH;
        }
        switch (coin) {
            case BTC:
            case BCC:
            case BCHSV:
            case BCHA:
            case LTC:
            case DOGE:
            case DASH:
            case ZEC:
            case YCASH:
            case USDTOMNI:
            case ETH:
            case ETC:
            case BNB:
            case HT:
            case EOSM:
            case TRX:
                return coinTypePath(coin);
            default:
                return null;
        }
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
