/*
 * When run, schedules a Retry five seconds after an allowance transaction was confirmed, on a
 * Handler bound to the current thread's Looper.
 */
package com.melrofen.util.customrpc;

import android.os.Handler;

public class RPCBatchTxUtil$SignComplete$Broadcast$Confirm$DelayTask implements Runnable {
    public final RPCBatchTxUtil$SignComplete$Broadcast$Confirm parent;

    public RPCBatchTxUtil$SignComplete$Broadcast$Confirm$DelayTask(RPCBatchTxUtil$SignComplete$Broadcast$Confirm parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new RPCBatchTxUtil$SignComplete$Broadcast$Confirm$DelayTask$Retry(this), 5000L);
    }
}
