/*
 * Runs on the thread started by SystemConfigCache.refreshConfig. It calls the config service
 * synchronously, then posts through MainHandler either a SuccessRunnable carrying the result or,
 * on RetrofitError, an ErrorRunnable. The cache update and the callback therefore run there rather
 * than on this thread.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;

public class FetchTask implements Runnable {
    public final SystemConfigCache.ConfigCallback callback;
    public final SystemConfigCache cache;
    public FetchTask(SystemConfigCache systemConfigCache,SystemConfigCache.ConfigCallback callback){
        this.cache = systemConfigCache;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SystemConfigResult result = ApiClient2.getService(SystemConfigService.class).getTronEnergyRentUrl();
            MainHandler.post(new SuccessRunnable(this,result));
        } catch (RetrofitError e) {
            e.printStackTrace();
            MainHandler.post(new ErrorRunnable(this));
        }
    }
}
