/*
 * Overview: builds the list of coins offered for instant trade. loadInstantTradeCoins parses a
 * JSON list from app preferences, drops entries without a code, and falls back to BTC alone when
 * nothing usable is left. It then keeps only coins that have a coin configuration. For custom
 * accounts it also requires the coin to be unrestricted and supported by BithdInfoProvider, and
 * EOS-family coins additionally need a contract. isInstantTradeCoin rebuilds this list on every
 * call.
 */
package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinConfigure;
import com.melrofen.model.InstantCoin;
import com.melrofen.model.InstantCoins;
import com.melrofen.model.coin.InstantTradeCoin;
import com.melrofen.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class InstantCoinUtils {
    public static ArrayList<InstantCoin> defaultInstantCoins() {
        ArrayList<InstantCoin> result = new ArrayList<>();
        // The single BTC default is used whenever the stored list is missing, unparsable or has no
        // entries with a code.
        result.add(new InstantCoin(Coin.BTC.code, 0));

        return result;
    }

    /** Whether the coin can be bought with instant trade (it is among the tradable coins). */
    public static boolean isInstantTradeCoin(String coinCode) {
        for (InstantTradeCoin coin : loadInstantTradeCoins()) {
            // Matching ignores case; a null coinCode never matches, since equalsIgnoreCase returns
            // false for null.
            if (coin.getCoinCode().equalsIgnoreCase(coinCode)) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<InstantTradeCoin> loadInstantTradeCoins() {
        String json = new AppPreferences_(MelrofenApplication_.getInstance()).instantCoins().getOr("");
        ArrayList<InstantCoin> list = new ArrayList<>();
        if (!Utils.isEmpty(json)) {
            try {
                InstantCoins coins = new Gson().fromJson(json, InstantCoins.class);
                if (coins != null && coins.getCoins() != null && coins.getCoins().size() > 0) {
                    for (InstantCoin instantCoin : coins.getCoins()) {
                        if (!Utils.isEmpty(instantCoin.getCode())) {
                            list.add(instantCoin);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<InstantCoin> finalList = list.size() == 0 ? defaultInstantCoins() : list;
        ArrayList<InstantTradeCoin> result = new ArrayList<>();
        for (InstantCoin instantCoin : finalList) {
            CoinConfigure configure = CoinConfigManager.getInstance().findByCode(instantCoin.getCode());

            // Coins without a configuration or without a configured code are skipped silently.
            if (configure == null || Utils.isEmpty(configure.getCoinCode())) {
                continue;
            }

            // The extra restriction and support checks apply only to custom accounts; every other
            // account keeps each configured coin.
            if (!WalletManager.getInstance().isCustomAccount() || (!instantCoin.isRestricted() && BithdInfoProvider.isSupported(configure.getCoinCode()))) {
                InstantTradeCoin instantTradeCoin;
                if (CoinHelper.isEosFamilyChain(configure.getCoinCode())) {
                    // EOS-family coins with no configured contract are left out of the result.
                    if (Utils.isEmpty(configure.getContract())) {
                        continue;
                    }

                    instantTradeCoin = new InstantTradeCoin(configure, instantCoin.isRestricted(), instantCoin.getType(), null);
                } else {
                    instantTradeCoin = new InstantTradeCoin(configure, instantCoin.isRestricted(), instantCoin.getType(), null);
                }

                result.add(instantTradeCoin);
            }
        }

        return result;
    }
}
