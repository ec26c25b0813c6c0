/*
 * Lazily created singleton that keeps one CoinAddressInfo for the HT coin as JSON in app
 * preferences. Every getter parses the stored JSON again, and falls back to a fresh HT info when
 * nothing is stored or parsing fails.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

public class CoinAddressStore {

    public static CoinAddressStore instance;
    public AppPreferences_ prefs;

    public CoinAddressStore() {
        // AppContext.context must already be set when getInstance first runs.
        prefs = new AppPreferences_(AppContext.context);
    }

    public static CoinAddressStore getInstance() {
        if (instance == null) {
            instance = new CoinAddressStore();
        }
        return instance;
    }

    public String getAddress() {
        CoinAddressInfo addressInfo = loadInfo();
        return addressInfo != null ? addressInfo.getAddress() : "";
    }

    public CoinAddressInfo loadInfo() {
        // A missing or empty stored value skips parsing and goes straight to the HT default.
        if (!Utils.isEmpty(prefs.htAddressInfo().getOr(""))) {
            try {
                return ApiClient2.gson.fromJson(prefs.htAddressInfo().getOr(""), CoinAddressInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return CoinAddressInfo.forCoin(Coin.HT.code);
    }

    public int getAddressId() {
        CoinAddressInfo addressInfo = loadInfo();
        // A stored JSON null parses to null, which gives index 0 here and an empty address in
        // getAddress.
        return addressInfo != null ? addressInfo.getAddressIndex() : 0;
    }

    public void saveInfo(CoinAddressInfo info) {
        try {
            // apply() writes in the background; if serialising fails, the error is logged and the
            // stored value is kept.
            prefs.edit().htAddressInfo().put(ApiClient2.gson.toJson(info)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
