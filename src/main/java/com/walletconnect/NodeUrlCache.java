/*
 * Process-wide cache of the Tron node URL fetched from SystemConfigService, reused for 30 minutes.
 * resolveUrl refreshes by running RpcUrlFetchTask on a worker thread and joining it, while
 * resolveUrlAsync starts a ConfigFetchTask and returns at once. In both paths, a url saved in
 * preferences as TronNodeInfo JSON wins over the fetched one, which is only the fallback. nodeUrl
 * and fetchedAt are plain shared fields, written here and by ConfigFetchTask through the static
 * setters.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.trx.TronNodeInfo;
import com.melrofen.util.Utils;

import java.util.Date;

public class NodeUrlCache {
    public static NodeUrlCache instance;
    public static Object lock = new Object();

    public String nodeUrl;
    public long  fetchedAt = 0;
    /**
     * 30 minutes, that is 1,800,000 ms.
     */
    public long  cacheDurationMs = 1000 * 60 * 30;

    public NodeUrlCache() {
        super();
    }

    public interface NodeUrlCallback {
        void onSuccess(String result);
        void onFailure();
    }

    public static String getNodeUrl(NodeUrlCache cache) {
        return cache.nodeUrl;
    }

    public static String setNodeUrl(NodeUrlCache cache, String url) {
        cache.nodeUrl = url;
        return url;
    }

    public static long setFetchedAt(NodeUrlCache cache, long time) {
        cache.fetchedAt = time;
        return time;
    }

    /**
     * Creation happens inside the lock, so concurrent first calls still produce one instance.
     */
    public static NodeUrlCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new NodeUrlCache();
            }
        }

        return instance;
    }

    public String resolveUrl() {
        // A missing URL or a stale timestamp forces a fresh fetch; a failed fetch is logged and
        // the method returns null.
        if (Utils.isEmpty(nodeUrl) || isExpired(fetchedAt)) {
            try {
                return fetchUrlFromRpc();
            } catch (RpcNodeListException e) {
                e.printStackTrace();
            }
        } else {
            return fetchConfiguredUrl(nodeUrl);
        }
        return null;
    }

    public void resolveUrlAsync(NodeUrlCallback callback) {
        if (Utils.isEmpty(nodeUrl) || isExpired(fetchedAt)) {
            fetchUrlInBackground(callback);
        } else {
            // A fresh cache answers on the caller's thread, while the refresh path reports later
            // from ConfigFetchTask.
            callback.onSuccess(fetchConfiguredUrl(nodeUrl));
        }
    }

    public boolean isExpired(long ts) {
        // A timestamp of 0 or less always counts as expired; with fetchedAt = 1,000,000 the entry
        // stays valid until the clock passes 2,800,000.
        return ts <= 0 || new Date().getTime() > ts + cacheDurationMs;
    }

    public String fetchConfiguredUrl(String fallback) {
        AppPreferences_ pref = new AppPreferences_(AppContext.context);
        String cfg = pref.tronNodeInfoJson().getOr("");
        // With no saved node config, the passed URL is returned as is; unparsable JSON or a blank
        // url also fall back to it.
        if (Utils.isEmpty(cfg)) {
            return fallback;
        }

        try {
            TronNodeInfo info = ApiClient2.gson.fromJson(cfg, TronNodeInfo.class);
            if (info != null && !Utils.isEmpty(info.getUrl())) {
                return info.getUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fallback;
    }

    public String fetchUrlFromRpc() throws RpcNodeListException {
        RpcUrlFetchTask task = new RpcUrlFetchTask();
        Thread worker = new Thread(task);
        worker.start();
        try {
            // Joining blocks the caller for the whole network request, and an interrupt becomes
            // RpcNodeListException.
            worker.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new RpcNodeListException();
        }

        if (task.hasFailed() || Utils.isEmpty(task.getUrl())) {
            throw new RpcNodeListException();
        }

        // The cache keeps the fetched URL, but the returned value may still be replaced by the
        // saved node config.
        nodeUrl = task.getUrl();
        fetchedAt = new Date().getTime();
        return fetchConfiguredUrl(task.getUrl());
    }

    public void fetchUrlInBackground(NodeUrlCallback callback) {
        Thread thread = new Thread(new ConfigFetchTask(this, callback));
        thread.start();
    }

    public class RpcUrlFetchTask implements Runnable {
        public String  url;
        public boolean failed = false;

        public String getUrl() {
            return url;
        }

        public boolean hasFailed() {
            return failed;
        }

        @Override
        public void run() {
            try {
                SystemConfigService cfgSvc = ApiClient2.getService(SystemConfigService.class);
                SystemConfigResult res = cfgSvc.getTronNodeUrl();
                url = res.getValueOrZero();
            } catch (RetrofitError e) {
                e.printStackTrace();
                failed = true;
            }
        }
    }
}
