package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

/**
 * The wallet's current TRX address, kept as CoinAddressInfo JSON in the trxAddressInfo preference.
 */
public class AddressProvider {
    public static AddressProvider instance;
    public AppPreferences_ prefs = new AppPreferences_(AppContext.context);

    public static AddressProvider getInstance() {
        if (instance == null) {
            instance = new AddressProvider();
        }
        return instance;
    }

    public String getAddress() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddress() : "";
    }

    /**
     * Empty or unparseable stored JSON falls back to the TRX info at the first address index.
     */
    public CoinAddressInfo getAddressInfo() {
        String json = prefs.trxAddressInfo().getOr("");
        if (!Utils.isEmpty(json)) {
            try {
                return ApiClient2.gson.fromJson(json, CoinAddressInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CoinAddressInfo.forCoin(Coin.TRX.getCode());
    }

    /**
     * The HD address index of the current TRX address, the one its key is derived at.
     */
    public int getAddressIndex() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddressIndex() : 0;
    }

    public void saveAddressInfo(CoinAddressInfo addressInfo) {
        try {
            prefs.edit().trxAddressInfo().put(ApiClient2.gson.toJson(addressInfo)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
