/*
 * Main-thread task that reports a shortfall when balance checks are off. The signed size, paid
 * plus free bandwidth left, and the TRX amount for the remaining items go to onBandwidthEstimated.
 */
package com.walletconnect;

import java.math.BigInteger;

public class ReturnDelegateTask implements Runnable {
    public final BandwidthCheckCallback outer;
    public final BigInteger amount;

    public ReturnDelegateTask(BandwidthCheckCallback outer, BigInteger amount) {
        this.outer = outer;
        this.amount = amount;
    }

    @Override
    public void run() {
        outer.outer.outer.stepCallback.onBandwidthEstimated(outer.outer.outer.index,
                outer.outer.outer.resourceTxs,
                outer.txSize, outer.netLeft + outer.freeNetLeft, amount);
    }
}
