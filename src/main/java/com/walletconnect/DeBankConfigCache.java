/*
 * Keeps one process-wide DeBank configuration. The constructor seeds it from the persisted copy,
 * and getConfigure serves it while it has a server URL and is under an hour old. Otherwise
 * getConfigure fetches a fresh copy on a worker thread that the caller waits for, stores it,
 * stamps the time and persists it as JSON. The static helpers find the first enabled V3 liquidity
 * protocol in a list and load its positions through the configured server URL before handing the
 * list back.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.datacache.DataCacheObject;
import com.melrofen.model.debank.DeBankChain;
import com.melrofen.model.debank.DeBankConfigure;
import com.melrofen.model.debank.DeBankProtocol;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DeBankConfigCache {
    /**
     * Created lazily inside the lock, then read after it is released.
     */
    public static DeBankConfigCache instance;
    public static Object lock = new Object();

    public DeBankConfigure config;
    public long cacheTime = 0;
    /**
     * 1000 * 60 * 60 ms is 3,600,000 ms, which is one hour.
     */
    public long cacheTtl = 1000 * 60 * 60;

    /**
     * Protocol ids that count as V3 liquidity. Matching is exact and case-sensitive.
     */
    public static List<String> liquidityV3Protocols = Arrays.asList("uniswap3", "bsc_pancakeswap3");

    public interface ProtocolsCallback {
        void onProtocols(List<DeBankProtocol> protocols);
    }

    /**
     * A null or empty id is never a V3 protocol. Otherwise the id must equal one list entry
     * exactly.
     */
    public static boolean isLiquidityV3Protocol(String id) {
        if (Utils.isNullOrEmpty(id)) {
            return false;
        }
        for (String e : liquidityV3Protocols) {
            if (e.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every branch ends in one callback call with the same list, including a null or empty list.
     * The position request runs on the caller's thread, so the callback may be delayed by a
     * network round trip.
     */
    public static void checkLiquidityV3Positions(final List<DeBankProtocol> protocols, final ProtocolsCallback callback) {
        if (protocols == null || protocols.size() == 0) {
            callback.onProtocols(protocols);
            return;
        }

        // Positions are loaded for the first matching protocol before the callback runs
        int index = -1;
        for (int i = 0; i < protocols.size(); i++) {
            DeBankProtocol p = protocols.get(i);
            if (p.isEnabled() && isLiquidityV3Protocol(p.getId())) {
                index = i;
                break;
            }
        }

        if (index != -1 && protocols.size() > index) {
            // Success and failure both pass the original list. On success, the matching entry now
            // carries its loaded portfolios.
            fetchLiquidityV3Positions(protocols.get(index), new DeBankProtocol.LiquidityV3PositionListener() {
                @Override
                public void onFailed() {
                    callback.onProtocols(protocols);
                }

                @Override
                public void onLoaded(List<DeBankProtocol.Portfolio> items) {
                    callback.onProtocols(protocols);
                }
            });
        } else {
            callback.onProtocols(protocols);
        }
    }

    /**
     * Loads the protocol's positions (its V3 liquidity ones included) for the address it was fetched
     * for, on the caller's thread, and keeps them as the protocol's portfolios.
     */
    public static void fetchLiquidityV3Positions(DeBankProtocol protocol, DeBankProtocol.LiquidityV3PositionListener listener) {
        try {
            // getServerUrl may itself block on a config fetch. If that fetch fails it returns
            // null, and the base URL is then null.
            DeBankProtocol loaded = ApiClient2.getServiceForBaseUrl(DeBankService.class, getInstance().getServerUrl())
                    .getProtocol(protocol.getUserAddress(), protocol.getId());
            // A missing response or missing portfolios counts as failure, and the protocol's
            // portfolios are left unchanged.
            if (loaded == null || loaded.getPortfolios() == null) {
                listener.onFailed();
                return;
            }
            protocol.setPortfolios(loaded.getPortfolios());
            listener.onLoaded(loaded.getPortfolios());
        } catch (RetrofitError e) {
            e.printStackTrace();
            listener.onFailed();
        }
    }

    public static DeBankConfigCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new DeBankConfigCache();
            }
        }
        return instance;
    }

    /**
     * cacheTime comes from the stored entry, so the one-hour lifetime counts from when the copy
     * was saved, not from process start.
     */
    public DeBankConfigCache() {
        DataCacheObject cacheObject = DataCacheManager.getInstance().getDeBankConfigure();
        if (cacheObject != null && !Utils.isNullOrEmpty(cacheObject.getData())) {
            try {
                cacheTime = cacheObject.getTime();
                config = ApiClient2.gson.fromJson(cacheObject.getData(), DeBankConfigure.class);
            } catch (Exception e) {
                e.printStackTrace();
                // Drop a cached entry that can't be read
                cacheTime = 0;
                config = null;
            }
        }
    }

    /**
     * Returns an empty list instead of null when no config can be had.
     */
    public List<DeBankChain> getChains() {
        DeBankConfigure c = getConfigure();
        if (c != null) {
            return c.getChains();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * A held config is served only if it is non-null, has a server URL and is not expired. If the
     * refresh then fails the result is null, even though an expired config may still be held.
     */
    public DeBankConfigure getConfigure() {
        if (config != null && (!Utils.isNullOrEmpty(config.getServerUrl())) && !isExpired(cacheTime)) {
            return config;
        }
        try {
            return fetchConfig();
        } catch (RpcNodeListException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when no usable config exists. getFallbackUrl below follows the same rule.
     */
    public String getServerUrl() {
        DeBankConfigure c = getConfigure();
        if (c != null) {
            return c.getServerUrl();
        } else {
            return null;
        }
    }

    public String getFallbackUrl() {
        DeBankConfigure c = getConfigure();
        if (c != null) {
            return c.getFallbackUrl();
        } else {
            return null;
        }
    }

    public boolean isExpired(long time) {
        // A time of zero or less means nothing was ever cached. Otherwise, for example, a config
        // saved at 1,000,000 ms expires once the clock passes 4,600,000 ms.
        return time <= 0 || new Date().getTime() > time + cacheTtl;
    }

    /**
     * The fetch runs on a separate thread, but join makes the caller wait for it. Interruption, a
     * failed request, a missing config or an empty server URL each raise RpcNodeListException and
     * leave the held config unchanged.
     */
    public DeBankConfigure fetchConfig() throws RpcNodeListException {
        ConfigFetcher configFetcher = new ConfigFetcher();
        Thread t = new Thread(configFetcher);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new RpcNodeListException();
        }
        if (configFetcher.isFailed() ||
                configFetcher.getFetchedConfig() == null ||
                Utils.isNullOrEmpty(configFetcher.getFetchedConfig().getServerUrl())) {
            throw new RpcNodeListException();
        } else {
            // On success the held config, its timestamp and the persisted copy are all replaced
            // together.
            config = configFetcher.getFetchedConfig();
            cacheTime = new Date().getTime();
            DataCacheManager.getInstance().saveDeBankConfigure(ApiClient2.gson.toJson(config), cacheTime);
            return config;
        }
    }

    /**
     * Its fields are read only after join returns, and join guarantees the worker's writes are
     * visible to the caller.
     */
    public class ConfigFetcher implements Runnable {
        public DeBankConfigure fetchedConfig;
        public boolean failed = false;

        public DeBankConfigure getFetchedConfig() {
            return fetchedConfig;
        }

        public boolean isFailed() {
            return failed;
        }

        @Override
        public void run() {
            try {
                // A null result or a result without a DeBank config marks the fetch failed, the
                // same as a request error.
                SystemConfigResult r = ApiClient2.getService(SystemConfigService.class).getDeBankConfig();
                if (r != null && r.getDeBankConfig() != null) {
                    fetchedConfig = r.getDeBankConfig();
                } else {
                    failed = true;
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
                failed = true;
            }
        }
    }
}
