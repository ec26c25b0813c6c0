package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

/**
 * The wallet's current ETH address (also used by the EVM dapp screens), kept as CoinAddressInfo
 * JSON in the ethAddressInfo preference.
 */
public class AccountManager {
    public static AccountManager instance;
    public AppPreferences_ prefs = new AppPreferences_(AppContext.context);

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public String getAddress() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddress() : "";
    }

    /**
     * Empty or unparseable stored JSON falls back to the ETH info at the first address index.
     */
    public CoinAddressInfo getAddressInfo() {
        String json = prefs.ethAddressInfo().getOr("");
        if (!Utils.isEmpty(json)) {
            try {
                return ApiClient2.gson.fromJson(json, CoinAddressInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CoinAddressInfo.forCoin(Coin.ETH.getCode());
    }

    public int getAddressIndex() {
        CoinAddressInfo addressInfo = getAddressInfo();
        return addressInfo != null ? addressInfo.getAddressIndex() : 0;
    }

    public void saveAddressInfo(CoinAddressInfo addressInfo) {
        try {
            prefs.edit().ethAddressInfo().put(ApiClient2.gson.toJson(addressInfo)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
