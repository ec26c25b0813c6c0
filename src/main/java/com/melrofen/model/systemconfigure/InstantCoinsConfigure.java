package com.melrofen.model.systemconfigure;

import com.melrofen.MelrofenApplication_;
import com.melrofen.model.InstantCoins;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;

import java.io.Serializable;

public class InstantCoinsConfigure implements Serializable {
    private static InstantCoinsConfigure instance;

    public static synchronized InstantCoinsConfigure getInstance() {
        if (instance == null) {
            instance = new InstantCoinsConfigure();
        }
        return instance;
    }

    /**
     * The instant-trade coins stored in the settings (InstantCoinUtils reads the same entry and
     * falls back to its defaults). No request is made here, so onLoading is not run.
     */
    public InstantCoins getInstantCoins(Runnable onLoading) {
        String json = new AppPreferences_(MelrofenApplication_.getInstance()).instantCoins().getOr("");
        if (!Utils.isEmpty(json)) {
            try {
                InstantCoins coins = ApiClient2.gson.fromJson(json, InstantCoins.class);
                if (coins != null) {
                    return coins;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new InstantCoins();
    }
}
