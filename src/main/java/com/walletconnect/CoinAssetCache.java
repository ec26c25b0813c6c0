package com.walletconnect;

import com.melrofen.datacache.DataCacheObject;

import java.util.Date;

/**
 * The home page's asset summary of a coin's address (or EOS account), kept between runs so the
 * header can show it before the next fetch; stored through DataCacheManager.
 */
public class CoinAssetCache {
    private static CoinAssetCache instance;

    public static synchronized CoinAssetCache getInstance() {
        if (instance == null) {
            instance = new CoinAssetCache();
        }
        return instance;
    }

    private static String key(String coinCode, String address) {
        return "coin_assets_" + (coinCode == null ? "" : coinCode.toUpperCase()) + "_" + address;
    }

    public void save(String coinCode, String address, String assets) {
        DataCacheManager.getInstance().put(key(coinCode, address), assets, new Date().getTime());
    }

    public static boolean has(String coinCode, String address) {
        return DataCacheManager.getInstance().get(key(coinCode, address)) != null;
    }

    /** The stored summary, null when there is none. */
    public static String get(String coinCode, String address) {
        DataCacheObject cacheObject = DataCacheManager.getInstance().get(key(coinCode, address));
        return cacheObject == null ? null : cacheObject.getData();
    }
}
