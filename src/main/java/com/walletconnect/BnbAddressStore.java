package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

/**
 * The wallet's current BNB address, kept as CoinAddressInfo JSON in the bnbAddressInfo preference.
 */
public class BnbAddressStore {
    public static BnbAddressStore instance;
    public AppPreferences_ prefs = new AppPreferences_(AppContext.context);

    public static BnbAddressStore getInstance() {
        if (instance == null) {
            instance = new BnbAddressStore();
        }
        return instance;
    }

    public String getAddress() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddress() : "";
    }

    /**
     * Empty or unparseable stored JSON falls back to the BNB info at the first address index.
     */
    public CoinAddressInfo getAddressInfo() {
        String json = prefs.bnbAddressInfo().getOr("");
        if (!Utils.isEmpty(json)) {
            try {
                return ApiClient2.gson.fromJson(json, CoinAddressInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CoinAddressInfo.forCoin(Coin.BNB.getCode());
    }

    public int getAddressIndex() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddressIndex() : 0;
    }

    public void saveAddressInfo(CoinAddressInfo addressInfo) {
        try {
            prefs.edit().bnbAddressInfo().put(ApiClient2.gson.toJson(addressInfo)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
