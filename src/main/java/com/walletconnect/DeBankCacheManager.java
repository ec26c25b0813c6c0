package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrofen.model.debank.DeBankPreferenceCache;

/**
 * Remembers, per protocol, chain and address, whether the user left a DeFi protocol row of the
 * home list expanded; kept in the app's shared preferences.
 */
public class DeBankCacheManager {
    public static final String PREFS_NAME = "debank_preference_cache";
    public static DeBankCacheManager instance;

    public static synchronized DeBankCacheManager getInstance() {
        if (instance == null) {
            instance = new DeBankCacheManager();
        }
        return instance;
    }

    public static String key(String id, String chain, String address) {
        return id + "|" + chain + "|" + address;
    }

    public static SharedPreferences preferences() {
        return AppContext.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** null where the user never toggled the row. */
    public static DeBankPreferenceCache getCache(String id, String chain, String address) {
        SharedPreferences prefs = preferences();
        String key = key(id, chain, address);
        return prefs.contains(key) ? new DeBankPreferenceCache(prefs.getBoolean(key, true)) : null;
    }

    public void saveCache(String id, String chain, String address, DeBankPreferenceCache cache) {
        preferences().edit().putBoolean(key(id, chain, address), cache.isExpanded()).apply();
    }
}
