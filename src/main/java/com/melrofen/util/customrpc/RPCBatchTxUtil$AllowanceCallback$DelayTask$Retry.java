/*
 * Restarts the send flow with the owning AllowanceCallback's TxType, so the allowance is queried
 * again after an Increase or ResetApprove was already sent.
 */
package com.melrofen.util.customrpc;

public class RPCBatchTxUtil$AllowanceCallback$DelayTask$Retry implements Runnable {
    public final RPCBatchTxUtil$AllowanceCallback$DelayTask task;

    public RPCBatchTxUtil$AllowanceCallback$DelayTask$Retry(RPCBatchTxUtil$AllowanceCallback$DelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RPCBatchTxUtil$AllowanceCallback allowanceCallback = this.task.parent;
        allowanceCallback.util.startSend(allowanceCallback.type);
    }
}
