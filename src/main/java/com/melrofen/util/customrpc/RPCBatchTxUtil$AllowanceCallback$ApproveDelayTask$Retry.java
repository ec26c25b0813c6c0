/*
 * Restarts the send flow of the RPCBatchTxUtil that owns the delayed task's AllowanceCallback. It
 * reuses that callback's TxType, so AllowanceCallback queries the allowance again without sending
 * a second approval.
 */
package com.melrofen.util.customrpc;

public class RPCBatchTxUtil$AllowanceCallback$ApproveDelayTask$Retry implements Runnable {
    public final RPCBatchTxUtil$AllowanceCallback$ApproveDelayTask task;

    public RPCBatchTxUtil$AllowanceCallback$ApproveDelayTask$Retry(RPCBatchTxUtil$AllowanceCallback$ApproveDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RPCBatchTxUtil$AllowanceCallback allowanceCallback = this.task.parent;
        allowanceCallback.util.startSend(allowanceCallback.type);
    }
}
