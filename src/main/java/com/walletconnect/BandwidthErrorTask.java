/*
 * Main-thread task that reports a failed TRX price fetch in the signing phase to the step
 * callback, with estimate error suffix 106.
 */
package com.walletconnect;

import com.melrofen.R;

public class BandwidthErrorTask implements Runnable {
    public final BandwidthCheckCallback outer;

    public BandwidthErrorTask(BandwidthCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.outer.stepCallback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (106)");
    }
}
