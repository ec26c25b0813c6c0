/*
 * Keeps one process-wide TRX node choice, cached in memory for 30 minutes and fetched from the
 * chain-nodes service. getNodeInfo blocks the caller while a worker thread fetches;
 * requestNodeInfo answers through a NodeCallback, either at once from a fresh cache or later via
 * NodeFetchTask. Every returned node passes through resolveNodeInfo, which substitutes the entry
 * that saveNodeInfo writes to preferences when that entry has all three addresses. It also shows a
 * reminder dialog that leads to the TRX node list.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.activity.NodeListAcitivty_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.trx.TronNodeInfo;
import com.melrofen.util.Utils;

import java.util.Date;

public class NodeManager {

    public static NodeManager instance;
    public static Object lock = new Object();

    public ConfirmDialog switchReminder;

    public TronNodeInfo cachedNodeInfo;
    public long lastFetchTime = 0;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    public long cacheTimeoutMillis = 30 * 60 * 1000; // 30分钟过期

    public interface NodeCallback {
        void onSuccess(TronNodeInfo nodeInfo);
        void onFailure();
    }

    /**
     * These static accessors are used by NodeFetchResultRunnable; the setters return the value
     * they store.
     */
    public static TronNodeInfo getCachedNodeInfo(NodeManager manager) {
        return manager.cachedNodeInfo;
    }

    public static TronNodeInfo setCachedNodeInfo(NodeManager manager, TronNodeInfo nodeInfo) {
        manager.cachedNodeInfo = nodeInfo;
        return nodeInfo;
    }

    public static long setLastFetchTime(NodeManager manager, long fetchTime) {
        manager.lastFetchTime = fetchTime;
        return fetchTime;
    }

    /**
     * The lock ensures only one instance is created, even when several threads call this at once.
     */
    public static NodeManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new NodeManager();
            }
        }
        return instance;
    }

    public TronNodeInfo getNodeInfo() {
        // 检查缓存是否有效
        if (cachedNodeInfo == null || isCacheExpired(lastFetchTime)) {
            try {
                TronNodeInfo nodeInfo = fetchNodeInfo();
                return resolveNodeInfo(nodeInfo);
            } catch (RpcNodeListException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return resolveNodeInfo(cachedNodeInfo);
        }
    }

    /**
     * 异步获取节点信息
     * @param callback 回调接口
     */
    public void requestNodeInfo(NodeCallback callback) {
        // 检查缓存是否有效
        if (cachedNodeInfo == null || isCacheExpired(lastFetchTime)) {
            // Each call with a stale cache starts its own fetch thread, and the callback later
            // runs from what that thread posts.
            new Thread(new NodeFetchTask(this, callback)).start();
        } else {
            // With a fresh cache the callback runs at once, on the caller's thread.
            callback.onSuccess(resolveNodeInfo(cachedNodeInfo));
        }
    }

    /**
     * Returns the URL of the saved node, or null when nothing is saved or it fails to parse.
     */
    public String loadStoredNodeInfo() {
        String nodeInfosStr = new AppPreferences_(AppContext.context).tronNodeInfo().getOr("");
        if (!Utils.isEmpty(nodeInfosStr)) {
            try {
                TronNodeInfo nodeInfo = ApiClient2.gson.fromJson(nodeInfosStr, TronNodeInfo.class);
                return nodeInfo.getUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 检查缓存是否过期
     */
    public boolean isCacheExpired(long fetchTime) {
        // A time of zero or less counts as expired, so the initial 0 forces the first fetch. For
        // example, data fetched at T stays valid through T + 1,800,000 and expires one millisecond
        // later.
        return fetchTime <= 0 || (new Date().getTime() > fetchTime + cacheTimeoutMillis);
    }

    public TronNodeInfo resolveNodeInfo(TronNodeInfo current) {
        TronNodeInfo result = current;
        String nodeInfosStr = new AppPreferences_(AppContext.context).tronNodeInfo().getOr("");
        if (!Utils.isEmpty(nodeInfosStr)) {
            try {
                TronNodeInfo nodeInfo = ApiClient2.gson.fromJson(nodeInfosStr, TronNodeInfo.class);
                // The saved entry wins only when all three addresses are non-empty; otherwise
                // current is returned as given, which may be null.
                if (nodeInfo != null
                        && !Utils.isEmpty(nodeInfo.getWrapperEth())
                        && !Utils.isEmpty(nodeInfo.getGrpc())
                        && !Utils.isEmpty(nodeInfo.getUrl())) {
                    result = nodeInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 同步获取节点信息
     */
    public TronNodeInfo fetchNodeInfo() throws RpcNodeListException {
        // The fetch runs on its own thread, but join makes the caller wait for it, and it also
        // makes the worker's field writes visible here.
        NodesFetcher nodesFetcher = new NodesFetcher();
        Thread thread = new Thread(nodesFetcher);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt while waiting is reported as a failed fetch.
            throw new RpcNodeListException();
        }
        if (nodesFetcher.isFailed() || nodesFetcher.getNodeInfo() == null) {
            throw new RpcNodeListException();
        }

        // The cache changes only after a successful fetch.
        cachedNodeInfo = nodesFetcher.getNodeInfo();
        lastFetchTime = new Date().getTime();

        return cachedNodeInfo;
    }

    /**
     * Its fields are read by fetchNodeInfo after join, so run() sets them before it returns.
     */
    public class NodesFetcher implements Runnable {

        public TronNodeInfo nodeInfo;
        public boolean failed = false;

        @Override
        public void run() {
            try {
                EOSService service = ApiClient2.getService(EOSService.class);
                EOSService.NodesList nodesList = service.getChainNodes(Coin.TRX.getCode());
                // This is the same three-list check NodeFetchResultRunnable uses; a missing or
                // empty list marks the fetch failed.
                if(nodesList.getWrapperEth() != null
                        && nodesList.getWrapperEth().size() > 0
                        && nodesList.getGrpc() != null
                        && nodesList.getGrpc().size() > 0
                        && nodesList.getNormal() != null
                        && nodesList.getNormal().size() > 0) {
                    nodeInfo = new TronNodeInfo(nodesList.getNormal().get(0), nodesList.getGrpc().get(0), nodesList.getWrapperEth().get(0));
                    // This writes the outer manager's lastFetchTime; fetchNodeInfo stamps it again
                    // after join.
                    lastFetchTime = new Date().getTime();
                } else {
                    failed = true;
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
                // Exceptions other than RetrofitError escape run with failed still false, but
                // nodeInfo stays null, so fetchNodeInfo still treats the fetch as failed.
                failed = true;
            }
        }

        public TronNodeInfo getNodeInfo() {
            return nodeInfo;
        }

        public boolean isFailed() {
            return failed;
        }
    }

    public void showSwitchReminder(final BaseDialogActivity activity) {
        if (activity == null) {
            return;
        }
        // While a previous reminder is still attached, no second one is shown.
        if (switchReminder != null && switchReminder.isAdded()) {
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(activity.getString(R.string.tron_node_switch_reminder));
        builder.showCancel(true);
        builder.confirmText(activity.getString(R.string.tron_node_switch_ok));
        builder.cancelText(activity.getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Confirming opens the node list filtered to TRX.
                NodeListAcitivty_.intentBuilder(activity).mCoinCode(Coin.TRX.getCode()).start();
            }
        });
        // The reference is kept for the isAdded check above.
        switchReminder = dialog;
        dialog.show(activity.getSupportFragmentManager());
    }

    public void saveNodeInfo(TronNodeInfo nodeInfo) {
        if (nodeInfo == null) {
            return;
        }
        try {
            String json = ApiClient2.gson.toJson(nodeInfo);
            if (!Utils.isEmpty(json)) {
                // The JSON goes to the tronNodeInfo preference, where later resolveNodeInfo and
                // loadStoredNodeInfo calls read it; apply writes asynchronously.
                new AppPreferences_(AppContext.context).edit().tronNodeInfo().put(json).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
