package com.melrofen.util.customrpc;

import android.os.Handler;

/**
 * When run, schedules a Retry five seconds later on a new Handler, which restarts the allowance
 * check after an Approve left the allowance at zero.
 */
public class RPCBatchTxUtil$AllowanceCallback$ApproveDelayTask implements Runnable {
    public final RPCBatchTxUtil$AllowanceCallback parent;

    public RPCBatchTxUtil$AllowanceCallback$ApproveDelayTask(RPCBatchTxUtil$AllowanceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The delay is in milliseconds; a no-argument Handler binds to the Looper of the thread
        // running this task, which must have one.
        new Handler().postDelayed(new RPCBatchTxUtil$AllowanceCallback$ApproveDelayTask$Retry(this), 5000L);
    }
}
