/*
 * When run, schedules a Retry five seconds later on a Handler bound to the current thread's
 * Looper, giving the node time to show the new allowance.
 */
package com.melrofen.util.customrpc;

import android.os.Handler;

public class RPCBatchTxUtil$AllowanceCallback$DelayTask implements Runnable {
    public final RPCBatchTxUtil$AllowanceCallback parent;

    public RPCBatchTxUtil$AllowanceCallback$DelayTask(RPCBatchTxUtil$AllowanceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new RPCBatchTxUtil$AllowanceCallback$DelayTask$Retry(this), 5000L);
    }
}
