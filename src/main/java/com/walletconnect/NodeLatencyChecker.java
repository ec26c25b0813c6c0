/*
 * Measures how fast nodes answer a block-height request and keeps a per-tag list of chosen nodes
 * in preferences. start checks a list of nodes three at a time. startBatch launches up to
 * batchSize checks, and each callback reports to the listener and counts itself in onNodeFinished.
 * The next batch starts only once the whole current batch has reported. After cancel, callbacks
 * return early, so no batch follows and complete is not called.
 */
package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.method.Block;
import com.melrofen.model.nodes.Node;
import com.melrofen.model.nodes.NodeInfo;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NodeLatencyChecker {
    public interface LatencyCallback {
        void onResult(BigInteger blockNumber, long latencyMs);
        void error(String msg);
    }

    public interface LatencyListener {
        void onNodeSuccess(int index, String nodeUrl, BigInteger blockNumber, long latencyMs);
        void onNodeError(int index, String nodeUrl);
        void complete();
    }

    public static NodeLatencyChecker instance;
    public static NodeLatencyChecker getInstance() {
        if (instance == null) {
            instance = new NodeLatencyChecker();
        }
        return instance;
    }

    /**
     * Replaced by the stored list only when the JSON parses to a non-empty list; bad JSON leaves
     * this empty.
     */
    public List<Node> savedNodes = new ArrayList<>();
    public List<NodeInfo> nodes = new ArrayList<>();
    public int batchSize;
    /**
     * nextIndex is the next node to launch and pendingCount counts finished checks of the current
     * batch; start and startBatch reset them.
     */
    public int nextIndex = 0;
    public String symbol;
    public boolean cancelled = false;
    public LatencyListener listener;
    public int pendingCount = 0;
    public AppPreferences_ preferences;

    public NodeLatencyChecker() {
        preferences = new AppPreferences_(AppContext.instance);
        String node = preferences.customNodes().getOr("");
        if (!Utils.isEmpty(node)) {
            try {
                List<Node> nodes = ApiClient2.gson.fromJson(preferences.customNodes().getOr(""), new TypeToken<List<Node>>() {}.getType());
                if (nodes != null && nodes.size() > 0) {
                    savedNodes = nodes;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void measureLatency(String symbol, String nodeUrl, LatencyCallback callback) {
        // Latency is the wall-clock time from this call until the height callback arrives. Errors
        // report no latency.
        long startTime = new Date().getTime();
        // Coins flagged by CoinHelper fetch the height through BlockNumberFetcher. All other coins
        // use the RPC block-number call.
        if (CoinHelper.usesBlockNumberFetcher(symbol)) {
            BlockNumberFetcher.fetchBlockNumber(nodeUrl, new BlockNumberFetcher.BlockNumberCallback() {
                @Override
                public void onBlockNumber(BigInteger blockNumber) {
                    long responseTime = new Date().getTime() - startTime;
                    // A null, zero or negative height counts as failure and reports error with a
                    // null message.
                    if (blockNumber != null && blockNumber.signum() > 0) {
                        callback.onResult(blockNumber, responseTime);
                    } else {
                        callback.error(null);
                    }
                }

                @Override
                public void onError(String error) {
                    callback.error(error);
                }
            });
        } else {
            RpcRequester.getInstance().getBlockNumber(nodeUrl, new RpcRequester.RpcCallback() {
                @Override
                public void onResult(RPCResult result) {
                    long responseTime = new Date().getTime() - startTime;
                    // A missing or empty result, or one that Block.Number.parse turns into null or
                    // a non-positive number, ends in error(null).
                    if (result != null && !Utils.isEmpty(result.getResult())) {
                        BigInteger blockNumber = Block.Number.parse(result.getResult());
                        if (blockNumber != null && blockNumber.signum() > 0) {
                            callback.onResult(blockNumber, responseTime);
                            return;
                        }
                    }
                    callback.error(null);
                }

                @Override
                public void onError(String error) {
                    callback.error(error);
                }
            });
        }
    }

    public void saveNode(String tag, String url, long latency) {
        // Replaces the entry with the same tag or appends one, so saving an existing tag never
        // adds a second entry. It then rewrites the whole list to preferences.
        int index = indexOfNode(tag);
        if (index > -1) {
            savedNodes.set(index, new Node(tag, url, latency));
        } else {
            savedNodes.add(new Node(tag, url, latency));
        }
        persistNodes();
    }

    public String getNodeUrl(String tag) {
        int index = indexOfNode(tag);
        if (index > -1) {
            return savedNodes.get(index).getUrl();
        }
        return null;
    }

    /**
     * Linear search by exact tag; returns -1 for an empty list or an unknown tag.
     */
    public int indexOfNode(String tag) {
        if (savedNodes == null || savedNodes.size() == 0) {
            return -1;
        }
        for (int i = 0; i < savedNodes.size(); i++) {
            if (savedNodes.get(i).getTag().equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    public void onNodeFinished() {
        pendingCount++;
        // Example with 7 nodes and batchSize 3: each of the first two batches reaches pendingCount
        // 3 with nodes left, so it starts the next batch. The last batch holds (7-1)%3+1 = 1 node,
        // so complete fires after that single check. With 6 nodes the formula gives 3.
        if (pendingCount == batchSize && nextIndex < nodes.size()) {
            startBatch();
        } else if (nextIndex >= nodes.size() && pendingCount == (nodes.size() - 1) % batchSize + 1) {
            // Every node of the last batch, which holds the remainder or a whole batch, is done.
            listener.complete();
        }
    }

    public void startBatch() {
        if (cancelled) {
            return;
        }
        // Reset before any check of the new batch is launched, so its callbacks count from zero.
        pendingCount = 0;
        for (int i = 0; i < batchSize; i++) {
            // Stops once the list runs out, which makes the last batch smaller than batchSize.
            if (nextIndex >= nodes.size()) {
                return;
            }
            final int index = nextIndex;
            nextIndex++;
            checkNode(index);
        }
    }

    public static boolean isCancelled(NodeLatencyChecker nodeLatencyChecker) {
        return nodeLatencyChecker.cancelled;
    }

    public static LatencyListener getListener(NodeLatencyChecker nodeLatencyChecker) {
        return nodeLatencyChecker.listener;
    }

    public void start(List<NodeInfo> nodes, String symbol, LatencyListener listener) {
        nextIndex = 0;
        this.nodes = nodes;
        this.symbol = symbol;
        cancelled = false;
        this.listener = listener;
        // onNodeFinished compares against this value for the whole run, so it must stay fixed
        // between batches.
        batchSize = 3;
        startBatch();
    }

    public void checkNode(final int index) {
        final String nodeUrl = nodes.get(index).getUrl();
        measureLatency(symbol, nodeUrl, new LatencyCallback() {
            @Override
            public void onResult(BigInteger blockNumber, long latencyMs) {
                // A result that arrives after cancel reaches neither the listener nor
                // onNodeFinished.
                if (isCancelled(NodeLatencyChecker.this)) {
                    return;
                }
                getListener(NodeLatencyChecker.this).onNodeSuccess(index, nodeUrl, blockNumber, latencyMs);
                onNodeFinished();
            }

            @Override
            public void error(String error) {
                if (isCancelled(NodeLatencyChecker.this)) {
                    return;
                }
                getListener(NodeLatencyChecker.this).onNodeError(index, nodeUrl);
                onNodeFinished();
            }
        });
    }

    /**
     * Only sets the flag. Checks already sent still finish, but their results are dropped and
     * startBatch does nothing.
     */
    public void cancel() {
        cancelled = true;
    }

    public void persistNodes() {
        try {
            // Serializes the whole list with Gson; a failure is only printed.
            preferences.edit().customNodes().put(ApiClient2.gson.toJson(savedNodes)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
