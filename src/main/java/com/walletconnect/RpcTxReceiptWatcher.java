package com.walletconnect;

import com.melrofen.util.marketplace.TransactionUtil;

/**
 * Waits for a transaction broadcast on a custom RPC node to be mined: onResult(true) when its
 * receipt says success, onResult(false) when it failed; error when the node still has no receipt
 * after the polling (null when it doesn't know the transaction). Answers on the main thread.
 */
public class RpcTxReceiptWatcher {

    public interface Callback {
        void onResult(boolean success);

        void error(String message);
    }

    public final String host;
    public final String txHash;
    public final Callback callback;

    public RpcTxReceiptWatcher(String host, String txHash, Callback callback) {
        this.host = host;
        this.txHash = txHash;
        this.callback = callback;
    }

    public void start() {
        RpcRequester.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                final TransactionUtil.TransactionStatus status = new SwapTxWatcher().poll(host, txHash);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == TransactionUtil.TransactionStatus.confirmed) {
                            callback.onResult(true);
                        } else if (status == TransactionUtil.TransactionStatus.fail) {
                            callback.onResult(false);
                        } else {
                            callback.error(null);
                        }
                    }
                });
            }
        });
    }
}
