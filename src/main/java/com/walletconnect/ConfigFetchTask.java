/*
 * Background job that asks SystemConfigService for the Tron node URL, stores it with the current
 * time on the owning NodeUrlCache, then posts NodeUrlNotifyTask through MainHandler. A
 * RetrofitError posts NotifyFailureTask instead, which calls the callback's onFailure.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;

import java.util.Date;

public class ConfigFetchTask implements Runnable {
    public final NodeUrlCache        owner;
    public final NodeUrlCache.NodeUrlCallback callback;

    public ConfigFetchTask(NodeUrlCache owner, NodeUrlCache.NodeUrlCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SystemConfigService cfgSvc = ApiClient2.getService(SystemConfigService.class);
            SystemConfigResult res = cfgSvc.getTronNodeUrl();
            // Both fields are written before posting, so later reads of the owner see a fresh
            // entry.
            NodeUrlCache.setNodeUrl(owner, res.getValueOrZero());
            NodeUrlCache.setFetchedAt(owner, new Date().getTime());
            MainHandler.post(new NodeUrlNotifyTask(this));
        } catch (RetrofitError e) {
            e.printStackTrace();
            MainHandler.post(new NotifyFailureTask(this));
        }
    }
}
