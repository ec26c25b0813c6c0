/*
 * Builds the list of tradable coins and their currencies from a JSON string kept in
 * AppPreferences_, and always returns at least one entry. Gson parses the string into
 * PureTradeCoins. A coin is skipped when its code is empty or when Coin.fromValue doesn't
 * recognise it.
 */
package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.puretrade.PureTradeCoin;
import com.melrofen.model.puretrade.PureTradeCoinInfo;
import com.melrofen.model.puretrade.PureTradeCoins;
import com.melrofen.model.puretrade.PureTradeCurrencyInfo;
import com.melrofen.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PureTradeCoinLoader {

    public static ArrayList<PureTradeCoinInfo> loadPureTradeCoins() {
        String json = new AppPreferences_(MelrofenApplication_.getInstance()).pureTradeCoins().getOr("");
        ArrayList<PureTradeCoinInfo> pureTradeCoins = new ArrayList<>();
        if (!Utils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                PureTradeCoins coins = gson.fromJson(json, PureTradeCoins.class);
                if (coins != null && coins.getCoins() != null && coins.getCoins().size() > 0) {
                    for (PureTradeCoin pureCoin : coins.getCoins()) {
                        String code = pureCoin.getCoinCode();
                        if (Utils.isEmpty(code)) {
                            continue;
                        }
                        Coin coin = Coin.fromValue(code);
                        if (coin == null) {
                            continue;
                        }
                        PureTradeCoinInfo info = new PureTradeCoinInfo(coin, pureCoin.getCurrencies());
                        pureTradeCoins.add(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no usable entry, the method returns a single USDT entry holding one default
        // currency, so callers never get an empty list.
        if (pureTradeCoins.size() == 0) {
            ArrayList<PureTradeCurrencyInfo> list = new ArrayList<>();
            list.add(PureTradeCurrencyInfo.createDefault());
            PureTradeCoinInfo info = new PureTradeCoinInfo(Coin.USDT, list);
            pureTradeCoins.add(info);
        }
        return pureTradeCoins;
    }

}
