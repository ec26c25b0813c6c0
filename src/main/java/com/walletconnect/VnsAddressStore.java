package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

/**
 * The wallet's current VNS address, kept as CoinAddressInfo JSON in the vnsAddressInfo preference.
 */
public class VnsAddressStore {
    public static VnsAddressStore instance;
    public AppPreferences_ prefs = new AppPreferences_(AppContext.context);

    public static VnsAddressStore getInstance() {
        if (instance == null) {
            instance = new VnsAddressStore();
        }
        return instance;
    }

    public String getAddress() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddress() : "";
    }

    /**
     * Empty or unparseable stored JSON falls back to the VNS info at the first address index.
     */
    public CoinAddressInfo getAddressInfo() {
        String json = prefs.vnsAddressInfo().getOr("");
        if (!Utils.isEmpty(json)) {
            try {
                return ApiClient2.gson.fromJson(json, CoinAddressInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CoinAddressInfo.forCoin(Coin.VNS.getCode());
    }

    public int getAddressIndex() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddressIndex() : 0;
    }

    public void saveAddressInfo(CoinAddressInfo addressInfo) {
        try {
            prefs.edit().vnsAddressInfo().put(ApiClient2.gson.toJson(addressInfo)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
