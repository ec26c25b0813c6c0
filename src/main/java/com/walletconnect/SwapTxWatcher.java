package com.walletconnect;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.util.marketplace.TransactionUtil;

/** Follows a sent swap or approve transaction on its chain until it has a result. */
public class SwapTxWatcher {
    /** Set when the screen is left: polling ends and no result is reported. */
    public volatile boolean stopped;

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /** How often and how many times a sent transaction's receipt is asked for. */
    public static final long POLL_MILLIS = 3000L;
    public static final int POLL_TIMES = 20;

    /**
     * Asks the chain's node for the transaction's receipt until it has one (status 1 confirmed, 0
     * fail) or the tries run out: then pending if the node knows the transaction, else notFound.
     * The callback runs on the main thread.
     */
    public void watchStatus(long chainId, final String txHash, final TransactionUtil.TransactionStatusCallback callback) {
        ChainInfoProvider.getInstance().fetchRpcUrl(GasUtils.CHAIN_CODE, new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onRpcUrl(final String host) {
                RpcRequester.getInstance().executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        report(callback, host == null ? TransactionUtil.TransactionStatus.notFound : poll(host, txHash));
                    }
                });
            }

            @Override
            public void onError(RpcNodeListException e) {
                report(callback, TransactionUtil.TransactionStatus.notFound);
            }
        });
    }

    public TransactionUtil.TransactionStatus poll(String host, String txHash) {
        RpcRequester rpc = RpcRequester.getInstance();
        for (int i = 0; i < POLL_TIMES && !stopped; i++) {
            JsonElement receipt = result(rpc.post(host, rpc.request("eth_getTransactionReceipt", txHash).toString()));
            if (receipt != null && receipt.isJsonObject()) {
                JsonElement status = receipt.getAsJsonObject().get("status");
                return status != null && "0x1".equals(status.getAsString()) ? TransactionUtil.TransactionStatus.confirmed : TransactionUtil.TransactionStatus.fail;
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                break;
            }
        }
        JsonElement tx = result(rpc.post(host, rpc.request("eth_getTransactionByHash", txHash).toString()));
        return tx != null && tx.isJsonObject() ? TransactionUtil.TransactionStatus.pending : TransactionUtil.TransactionStatus.notFound;
    }

    /** The "result" of a JSON-RPC answer (null when absent, null or unreadable). */
    public static JsonElement result(String body) {
        try {
            JsonObject answer = body == null ? null : new JsonParser().parse(body).getAsJsonObject();
            JsonElement result = answer == null ? null : answer.get("result");
            return result == null || result.isJsonNull() ? null : result;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void report(final TransactionUtil.TransactionStatusCallback callback, final TransactionUtil.TransactionStatus status) {
        if (stopped) {
            return;
        }
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStatus(status);
            }
        });
    }

}
