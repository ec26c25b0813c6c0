package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrofen.datacache.DataCacheObject;
import com.melrofen.util.Utils;

/**
 * Small app-wide caches that outlive the process (exchange rates, the home feed, the DeBank
 * configuration), each kept as one DataCacheObject in a private preferences file.
 */
public class DataCacheManager {
    public static final String KEY_EXCHANGE_RATES = "exchange_rates";
    public static final String KEY_FEED = "feed";
    public static final String KEY_DEBANK_CONFIGURE = "debank_configure";

    public static DataCacheManager instance;

    public final SharedPreferences preferences;

    public DataCacheManager(Context context) {
        preferences = context.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
    }

    public static synchronized DataCacheManager getInstance() {
        if (instance == null) {
            instance = new DataCacheManager(AppContext.context);
        }
        return instance;
    }

    /** The entry stored under key, or null when there is none or it cannot be read. */
    public DataCacheObject get(String key) {
        String json = preferences.getString(key, null);
        if (Utils.isEmpty(json)) {
            return null;
        }
        try {
            return ApiClient2.gson.fromJson(json, DataCacheObject.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, String data, long time) {
        DataCacheObject entry = new DataCacheObject(data, time, WalletManager.getInstance().isCustomAccount());
        preferences.edit().putString(key, ApiClient2.gson.toJson(entry)).apply();
    }

    public DataCacheObject getExchangeRates() {
        return get(KEY_EXCHANGE_RATES);
    }

    public void saveExchangeRates(String json, long time) {
        put(KEY_EXCHANGE_RATES, json, time);
    }

    public DataCacheObject getFeed() {
        return get(KEY_FEED);
    }

    public void saveFeed(String json) {
        put(KEY_FEED, json, System.currentTimeMillis());
    }

    public DataCacheObject getDeBankConfigure() {
        return get(KEY_DEBANK_CONFIGURE);
    }

    public void saveDeBankConfigure(String json, long time) {
        put(KEY_DEBANK_CONFIGURE, json, time);
    }
}
