package com.melrofen.model.systemconfigure;

import com.melrofen.MelrofenApplication_;
import com.melrofen.api.RetrofitError;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.SystemConfigService;

import java.io.Serializable;

public class InstantCashCoinsConfigure implements Serializable {
    private static InstantCashCoinsConfigure instance;

    public static synchronized InstantCashCoinsConfigure getInstance() {
        if (instance == null) {
            instance = new InstantCashCoinsConfigure();
        }
        return instance;
    }

    /**
     * Fetches the cash-trade coin list (InstantCoins JSON) and stores it where InstantCoinUtils reads
     * it; onLoading runs first when given. Call off the main thread. A failed request keeps the stored list.
     */
    public synchronized void reload(Runnable onLoading) {
        if (onLoading != null) {
            onLoading.run();
        }
        try {
            String json = ApiClient2.getService(SystemConfigService.class).getConfig("instant_cash_coins").getRawValue();
            if (!Utils.isEmpty(json)) {
                new AppPreferences_(MelrofenApplication_.getInstance()).instantCoins().put(json);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }
}
