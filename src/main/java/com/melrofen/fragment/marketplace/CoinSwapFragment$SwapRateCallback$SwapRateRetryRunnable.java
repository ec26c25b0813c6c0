/*
 * Delayed retry of a failed rate quote: it calls requestRate on the host again with the direction
 * flag and source the failed SwapRateCallback was created with.
 */
package com.melrofen.fragment.marketplace;

public class CoinSwapFragment$SwapRateCallback$SwapRateRetryRunnable implements Runnable {

    public final CoinSwapFragment$SwapRateCallback parent;

    public CoinSwapFragment$SwapRateCallback$SwapRateRetryRunnable(CoinSwapFragment$SwapRateCallback swapRateCallback) {
        parent = swapRateCallback;
    }

    @Override
    public void run() {
        parent.host.requestRate(parent.forward, parent.source);
    }
}
