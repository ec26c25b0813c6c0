/*
 * Finishes a successful fetch. It stores the raw value in the FetchTask's cache and stamps the
 * fetch time with the current clock, so isExpired stays false for the cache duration. It then
 * passes the stored value to the callback.
 */
package com.walletconnect;

import com.melrofen.api.result.SystemConfigResult;

import java.util.Date;

public class SuccessRunnable implements Runnable {
    public final FetchTask fetchTask;
    public final SystemConfigResult result;
    public SuccessRunnable(FetchTask fetchTask,SystemConfigResult result){
        this.fetchTask = fetchTask;
        this.result = result;
    }
    @Override
    public void run() {
        SystemConfigCache.writeConfigValue(fetchTask.cache,result.getRawValue());
        SystemConfigCache.writeLastFetchTime(fetchTask.cache,new Date().getTime());
        fetchTask.callback.onResult(SystemConfigCache.readConfigValue(fetchTask.cache));
    }
}
