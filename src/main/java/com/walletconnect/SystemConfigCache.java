/*
 * Keeps one config string from the config service, together with the time it was last fetched,
 * behind a lazily created shared instance. fetchConfig answers from memory while the value is
 * fresh and non-empty. Otherwise it starts a FetchTask thread, whose SuccessRunnable writes the
 * value and time through the static helpers before calling back.
 */
package com.walletconnect;

import com.melrofen.util.Utils;

import java.util.Date;

/**
 * @Description: 系统相关信息
 */
public class SystemConfigCache {

    public static SystemConfigCache instance;
    public String configValue;
    public long lastFetchTime = 0;
    /**
     * 30 minutes: 30 * 60 * 1000 = 1,800,000 ms.
     */
    public long cacheDurationMs = 30*60*1000;

    public static String readConfigValue(SystemConfigCache cache) {
        return cache.configValue;
    }

    public static String writeConfigValue(SystemConfigCache cache, String configValue) {
        cache.configValue = configValue;
        return configValue;
    }

    public static long writeLastFetchTime(SystemConfigCache cache, long lastFetchTime) {
        cache.lastFetchTime = lastFetchTime;
        return lastFetchTime;
    }

    public static SystemConfigCache getInstance() {
        if (instance == null) {
            instance = new SystemConfigCache();
        }
        return instance;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void fetchConfig(ConfigCallback callback) {
        // A cached answer is delivered synchronously on the caller's thread; a refresh answers
        // later through the posted runnables.
        if (isExpired(lastFetchTime)|| Utils.isEmpty(configValue)) {
            refreshConfig(callback);
        } else {
            callback.onResult(configValue);
        }
    }

    public boolean matchesConfig(String config) {
        if (Utils.isEmpty(configValue)||Utils.isEmpty(config)){
            return false;
        }
        else{
            return config.equals(configValue);
        }
    }

    public boolean isExpired(long lastFetchTime) {
        // The initial 0 always counts as expired. A value fetched at time t is still valid at t +
        // 1,800,000 and expires from t + 1,800,001, because the comparison is strict.
        return lastFetchTime <= 0 || (new Date()).getTime() > lastFetchTime + cacheDurationMs;
    }

    public void refreshConfig(ConfigCallback callback) {
        // Each call starts its own thread, so overlapping calls fetch independently and each
        // success overwrites the stored value.
        Thread task = new Thread(new FetchTask(this,callback));
        task.start();
    }

    public interface ConfigCallback {
        void onResult(String configValue);

        void onFailure();
    }
}
