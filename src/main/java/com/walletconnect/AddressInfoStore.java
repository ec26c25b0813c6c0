/*
 * Keeps one wallet address record in app preferences as a Gson JSON string and hands it out
 * through a single lazily created shared instance. Each read parses the stored string again, and
 * saveAddressInfo serializes a record back into the same preference key.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.Utils;

public class AddressInfoStore {
    public static AddressInfoStore instance;
    public AppPreferences_ prefs;
    public AddressInfoStore() {
        // AppContext.context must already be set when the first getInstance call builds this
        // store.
        prefs = new AppPreferences_(AppContext.context);
    }

    /**
     * Creates the instance on the first call. Later calls return the same object, so every caller
     * shares one prefs handle.
     */
    public static AddressInfoStore getInstance() {
        if(instance == null) {
            instance = new AddressInfoStore();
        }
        return instance;
    }

    public String getAddress() {
        CoinAddressInfo addressInfo = getAddressInfo();
        if (addressInfo != null) {
            return addressInfo.getAddress();
        }
        return "";
    }

    public CoinAddressInfo getAddressInfo() {
        CoinAddressInfo cai;
        String l;
        // If the stored string is empty or fails to parse, this falls back to the
        // default info for Coin.ETHGOERLI.
        if (!Utils.isEmpty(prefs.goerliAddressInfo().getOr(""))) {
            try {
                l = prefs.goerliAddressInfo().getOr("");
                cai = ApiClient2.gson.fromJson(l, CoinAddressInfo.class);
                return cai;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CoinAddressInfo.forCoin(Coin.ETHGOERLI.getCode());
    }

    /**
     * Returns 0 only when getAddressInfo yields null.
     */
    public int getAddressId() {
         CoinAddressInfo addressInfo = getAddressInfo();
        if (addressInfo != null) {
            return addressInfo.getAddressIndex();
        }
        return 0;
    }

    /**
     * A serialization or write exception is printed and swallowed, so the previously stored value
     * stays in place and the caller is not told.
     */
    public void saveAddressInfo(CoinAddressInfo addressInfo) {
        try {
            prefs.edit().goerliAddressInfo().put(ApiClient2.gson.toJson(addressInfo)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
