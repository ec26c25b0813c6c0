package com.walletconnect;

import com.melrofen.ethereum.Transaction;

/**
 * Once confirmation completes, this broadcasts the signed transaction (txHash holds its hex)
 * through the selected RPC node, and TokenBalanceRpcCallback handles the reply.
 */
public class TxRpcCallback implements RpcManager.VerifyCallback {
    public final SendSingleTxActivity activity;
    public final String txHash;
    public final Transaction transaction;

    public TxRpcCallback(SendSingleTxActivity parent, String txHash, Transaction transaction) {
        activity = parent;
        this.txHash = txHash;
        this.transaction = transaction;
    }

    @Override
    public void complete() {
        RpcRequester.getInstance().sendRawTransaction(RpcManager.getInstance().getRpcUrl(), txHash, new TokenBalanceRpcCallback(this));
    }

    @Override
    public void error(String message) {
        activity.showTxError(message);
    }
}
