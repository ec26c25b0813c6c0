package com.melrofen.model.systemconfigure;

import com.melrofen.MelrofenApplication_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.puretrade.PureTradeCoins;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.OtcInstantApi;

import java.io.Serializable;

public class PureTradeCoinsConfigure implements Serializable {
    private static PureTradeCoinsConfigure instance;

    public static synchronized PureTradeCoinsConfigure getInstance() {
        if (instance == null) {
            instance = new PureTradeCoinsConfigure();
        }
        return instance;
    }

    /**
     * Fetches the coins of the pure (OTC) trade and stores them where PureTradeCoinLoader reads
     * them. onLoading runs first, on the calling thread; call this off the main thread.
     *
     * @throws RetrofitError when the request fails
     */
    public PureTradeCoins getPureTradeCoins(Runnable onLoading) {
        if (onLoading != null) {
            onLoading.run();
        }
        PureTradeCoins coins = ApiClient2.getService(OtcInstantApi.class).getCoins();
        if (coins != null) {
            new AppPreferences_(MelrofenApplication_.getInstance()).pureTradeCoins().put(ApiClient2.gson.toJson(coins));
        }
        return coins;
    }
}
