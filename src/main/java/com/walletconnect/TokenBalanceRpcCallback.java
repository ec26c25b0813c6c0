/*
 * Handles the node's reply to a raw transaction send. An error goes to showTxError, and any result
 * is reported as a successful broadcast with status 200.
 */
package com.walletconnect;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.TxEt;
import com.melrofen.util.Utils;

public class TokenBalanceRpcCallback implements RpcRequester.RpcCallback {
    public final TxRpcCallback parent;

    public TokenBalanceRpcCallback(TxRpcCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String msg) {
        parent.activity.showTxError(msg);
    }

    @Override
    public void onResult(RPCResult result) {
        // An empty result, or one that decodes to zero bytes, still counts as success, but with an
        // empty TxEt and without saving the signed transaction.
        if (Utils.isEmpty(result.getResult()) || HexCodec.decode(result.getResult()).length <= 0) {
            parent.activity.onBroadcastResult(true, 200, new TxEt(""));
            return;
        }
        parent.activity.onBroadcastResult(true, 200, new TxEt(result.getResult()));

        parent.activity.saveSignedTx(parent.transaction, result.getResult());
    }
}
