/*
 * Receives the receipt watcher's verdict on a broadcast transaction. A successful batch or
 * transfer is reported to the sign listener with its hash. A successful allowance transaction
 * instead restarts the allowance check after a delay. A failure or watcher error goes to the
 * listener's error.
 */
package com.melrofen.util.customrpc;

import com.melrofen.R;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;
import com.walletconnect.RpcTxReceiptWatcher;
import com.walletconnect.AppContext;
import com.walletconnect.MainHandler;

public class RPCBatchTxUtil$SignComplete$Broadcast$Confirm implements RpcTxReceiptWatcher.Callback {
    public final RPCBatchTxUtil$SignComplete$Broadcast parent;
    /**
     * The broadcast result, whose result string is the transaction hash used to build the reported
     * Tx.
     */
    public final RPCResult result;

    public RPCBatchTxUtil$SignComplete$Broadcast$Confirm(RPCBatchTxUtil$SignComplete$Broadcast parent, RPCResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onResult(boolean success) {
        // A failed transaction is reported as a broadcast error.
        if (success) {
            RPCBatchTxUtil$SignComplete signComplete = this.parent.parent;
            if (signComplete.type != RPCBatchTxUtil.TxType.Batch && signComplete.type != RPCBatchTxUtil.TxType.Transfer) {
                // allowance txs: check the allowance again once the node has the new state
                MainHandler.post(new RPCBatchTxUtil$SignComplete$Broadcast$Confirm$DelayTask(this));
            } else {
                // The Tx is built from the hash returned by sendRawTransaction and sent with the
                // original transaction object.
                RPCBatchTxUtil.getCallback(signComplete.util).onTxBroadcast(signComplete.transaction, new Tx(this.result.getResult(), 0));
            }
            return;
        }
        // Errors here call the listener directly rather than through notifyError.
        RPCBatchTxUtil.getCallback(this.parent.parent.util).error(AppContext.context.getString(R.string.rpc_bacth_tx_broadcast_error));
    }

    @Override
    public void error(String message) {
        // A non-empty watcher message is shown as it is; an empty one falls back to the broadcast
        // error text.
        if (!Utils.isEmpty(message)) {
            RPCBatchTxUtil.getCallback(this.parent.parent.util).error(message);
        } else {
            RPCBatchTxUtil.getCallback(this.parent.parent.util).error(AppContext.context.getString(R.string.rpc_bacth_tx_broadcast_error));
        }
    }
}
