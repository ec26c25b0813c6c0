/*
 * Reads a CoinDetail stored as JSON in app preferences. It is returned only when it parses and has
 * a non-empty code and name. A missing value, a parse failure or an incomplete record all give
 * null.
 */
package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

public class CoinDetailCache {
    public static CoinDetail loadCachedCoinDetail() {
        AppPreferences_ appSettings = new AppPreferences_(MelrofenApplication_.getInstance());
        if (!Utils.isEmpty(appSettings.cachedCoinDetail().getOr(""))) {
            // A malformed stored value can make the parse or the getter calls throw, and the catch
            // turns that into null as well.
            try {
                CoinDetail coinDetail = ApiClient2.gson.fromJson(appSettings.cachedCoinDetail().getOr(""), CoinDetail.class);
                if (!Utils.isEmpty(coinDetail.getCode()) && !Utils.isEmpty(coinDetail.getName())) {
                    return coinDetail;
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
