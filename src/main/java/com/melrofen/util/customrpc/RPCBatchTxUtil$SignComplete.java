/*
 * Continues signAndBroadcast after RpcManager has verified the signed transaction. complete sends
 * the raw hex to the node and Broadcast follows it up, while a verification error goes to
 * notifyError unchanged. It keeps the host, signed hex, TxType and transaction for the later steps
 * to report and retry.
 */
package com.melrofen.util.customrpc;

import com.melrofen.ethereum.Transaction;
import com.walletconnect.RpcManager;
import com.walletconnect.RpcRequester;

public class RPCBatchTxUtil$SignComplete implements RpcManager.VerifyCallback {
    public final RPCBatchTxUtil.TxType type;
    public final RPCBatchTxUtil util;
    public final String host;
    public final String signedHex;
    public final Transaction transaction;

    public RPCBatchTxUtil$SignComplete(RPCBatchTxUtil util, String host, String signedHex, RPCBatchTxUtil.TxType type, Transaction transaction) {
        this.util = util;
        this.host = host;
        this.signedHex = signedHex;
        this.type = type;
        this.transaction = transaction;
    }

    @Override
    public void complete() {
        // Broadcasting starts only here, after verification, and goes to the host chosen at
        // signing.
        RpcRequester.getInstance().sendRawTransaction(this.host, this.signedHex, new RPCBatchTxUtil$SignComplete$Broadcast(this));
    }

    @Override
    public void error(String message) {
        this.util.notifyError(message);
    }
}
