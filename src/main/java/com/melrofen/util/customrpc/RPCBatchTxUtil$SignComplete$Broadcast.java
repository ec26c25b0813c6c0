/*
 * Handles the node's reply to sendRawTransaction. A non-empty result is taken as the transaction
 * hash and handed to a receipt watcher, with Confirm handling the outcome. An empty result or an
 * RPC error ends the flow with an error.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.customrpc.exception.BatchTxException;
import com.melrofen.util.Utils;
import com.walletconnect.RpcTxReceiptWatcher;
import com.walletconnect.AppContext;
import com.walletconnect.RpcRequester;

public class RPCBatchTxUtil$SignComplete$Broadcast implements RpcRequester.RpcCallback {
    public final RPCBatchTxUtil$SignComplete parent;

    public RPCBatchTxUtil$SignComplete$Broadcast(RPCBatchTxUtil$SignComplete parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String message) {
        // Empty messages and the generic access text become BroadcastError; node messages pass
        // through.
        if (Utils.isEmpty(message) || message.equals(AppContext.context.getString(R.string.rpc_access_error))) {
            this.parent.util.notifyError(BatchTxException.ErrorType.BroadcastError.getErrorMsg());
        } else {
            this.parent.util.notifyError(message);
        }
    }

    @Override
    public void onResult(RPCResult rpcResult) {
        // Without a hash there is nothing to watch, so the broadcast error is reported at once.
        if (rpcResult == null || Utils.isEmpty(rpcResult.getResult())) {
            RPCBatchTxUtil.getCallback(this.parent.util).error(AppContext.context.getString(R.string.rpc_bacth_tx_broadcast_error));
        } else {
            // The watcher runs against the same host that received the raw transaction.
            new RpcTxReceiptWatcher(this.parent.host, rpcResult.getResult(), new RPCBatchTxUtil$SignComplete$Broadcast$Confirm(this, rpcResult)).start();
        }
    }
}
