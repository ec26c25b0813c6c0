/*
 * Translates a Coin into the BithdCoin value it pairs with and keeps both together as final
 * fields. The constructor computes the pairing once through the static fromCoin, so the getters
 * only return stored values and never re-map.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.client.presenter.BithdCoin;

public class CoinInfo {
    public final Coin coin;
    public final BithdCoin bithdCoin;


    public CoinInfo(Coin coin) {
        this.coin = coin;
        this.bithdCoin = fromCoin(coin);
    }

    /**
     * Maps each listed Coin to one BithdCoin. ETH and its GOERLI and SEPOLIA test variants all
     * share Ethereum, so new CoinInfo(Coin.ETHSEPOLIA).getBithdCoin() yields BithdCoin.Ethereum.
     */
    public static BithdCoin fromCoin(Coin coin){
        BithdCoin bithdCoin;
        switch (coin){
            case BTC:
                bithdCoin = BithdCoin.Bitcoin;
                break;
            case ETH:
            case ETHGOERLI:
            case ETHSEPOLIA:
                bithdCoin = BithdCoin.Ethereum;
                break;
            case LTC:
                bithdCoin = BithdCoin.Litecoin;
                break;
            case BCC:
                bithdCoin = BithdCoin.Bcash;
                break;
            case DOGE:
                bithdCoin = BithdCoin.Dogecoin;
                break;
            case ZEC:
                bithdCoin = BithdCoin.Zcash;
                break;
            case YCASH:
                bithdCoin = BithdCoin.Ycash;
                break;
            case ETC:
                bithdCoin = BithdCoin.EthereumClassic;
                break;
            case DASH:
                bithdCoin = BithdCoin.Dash;
                break;
            case EOSM:
                bithdCoin = BithdCoin.Eos;
                break;
            case BNB:
                bithdCoin = BithdCoin.BinanceSmartChain;
                break;
            case HT:
                bithdCoin = BithdCoin.HecoChain;
                break;
            case BCHSV:
                bithdCoin = BithdCoin.BcashSv;
                break;
            case USDTOMNI:
                bithdCoin = BithdCoin.OmniUsdt;
                break;
            case TRX:
                bithdCoin = BithdCoin.Tron;
                break;
            case BCHA:
                bithdCoin = BithdCoin.eCash;
                break;
            // Catches every Coin without its own case and returns Bitcoin, the same result as the
            // BTC case, so an unlisted coin cannot be told apart from BTC by its BithdCoin.
            default:
                bithdCoin = BithdCoin.Bitcoin;
                break;

        }
        return bithdCoin;
    }

    public BithdCoin getBithdCoin() {
        return this.bithdCoin;
    }

    public Coin getCoin() {
        return this.coin;
    }
}
