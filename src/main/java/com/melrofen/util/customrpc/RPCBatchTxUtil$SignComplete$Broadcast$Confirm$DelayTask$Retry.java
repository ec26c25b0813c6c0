/*
 * Restarts the send flow after a confirmed allowance transaction. It calls startSend with that
 * transaction's TxType, so AllowanceCallback queries the allowance again instead of sending
 * another approval.
 */
package com.melrofen.util.customrpc;

public class RPCBatchTxUtil$SignComplete$Broadcast$Confirm$DelayTask$Retry implements Runnable {
    public final RPCBatchTxUtil$SignComplete$Broadcast$Confirm$DelayTask task;

    public RPCBatchTxUtil$SignComplete$Broadcast$Confirm$DelayTask$Retry(RPCBatchTxUtil$SignComplete$Broadcast$Confirm$DelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RPCBatchTxUtil$SignComplete signComplete = this.task.parent.parent.parent;
        signComplete.util.startSend(signComplete.type);
    }
}
