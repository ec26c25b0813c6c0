package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

/**
 * The wallet's current HOO address, kept as CoinAddressInfo JSON in the hooAddressInfo preference.
 */
public class HooAddressStore {
    public static HooAddressStore instance;
    public AppPreferences_ prefs = new AppPreferences_(AppContext.context);

    public static HooAddressStore getInstance() {
        if (instance == null) {
            instance = new HooAddressStore();
        }
        return instance;
    }

    public String getAddress() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddress() : "";
    }

    /**
     * Empty or unparseable stored JSON falls back to the HOO info at the first address index.
     */
    public CoinAddressInfo getAddressInfo() {
        String json = prefs.hooAddressInfo().getOr("");
        if (!Utils.isEmpty(json)) {
            try {
                return ApiClient2.gson.fromJson(json, CoinAddressInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CoinAddressInfo.forCoin(Coin.HOO.getCode());
    }

    public int getAddressIndex() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddressIndex() : 0;
    }

    public void saveAddressInfo(CoinAddressInfo addressInfo) {
        try {
            prefs.edit().hooAddressInfo().put(ApiClient2.gson.toJson(addressInfo)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
