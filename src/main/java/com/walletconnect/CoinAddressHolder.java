/*
 * Lazily created singleton that keeps one CoinAddressInfo as JSON in the sepoliaAddressInfo
 * preference. Each read parses the stored JSON again and falls back to a new CoinAddressInfo for
 * the ETHSEPOLIA coin when nothing is stored or parsing throws. A save serializes the info and
 * replaces the stored value.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

public class CoinAddressHolder {
    public static CoinAddressHolder instance;
    public AppPreferences_ storage = new AppPreferences_(AppContext.context);

    public static CoinAddressHolder getInstance() {
        if (instance == null) {
            instance = new CoinAddressHolder();
        }
        return instance;
    }

    public String getAddress() {
        CoinAddressInfo coinAddressInfo = getCoinAddressInfo();
        // Returns an empty string when no info is available.
        return coinAddressInfo != null ? coinAddressInfo.getAddress() : "";
    }

    public CoinAddressInfo getCoinAddressInfo() {
        // An empty stored string skips parsing and goes straight to the default.
        if (!Utils.isEmpty(this.storage.sepoliaAddressInfo().getOr(""))) {
            try {
                return ApiClient2.gson.fromJson(this.storage.sepoliaAddressInfo().getOr(""), CoinAddressInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CoinAddressInfo.forCoin(Coin.ETHSEPOLIA.getCode());
    }

    public int getAddressId() {
        CoinAddressInfo coinAddressInfo = getCoinAddressInfo();
        if (coinAddressInfo != null) {
            return coinAddressInfo.getAddressIndex();
        }
        // 0 when no info is available.
        return 0;
    }

    public void saveCoinAddressInfo(CoinAddressInfo coinAddressInfo) {
        try {
            this.storage.edit().sepoliaAddressInfo().put(ApiClient2.gson.toJson(coinAddressInfo)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
