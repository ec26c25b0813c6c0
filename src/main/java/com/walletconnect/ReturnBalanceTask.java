/*
 * Main-thread task telling the step callback that the balance did not exceed the price. It passes
 * the current index, the transaction list, the balance as received and the price; no further index
 * is started here.
 */
package com.walletconnect;

import java.math.BigInteger;

public class ReturnBalanceTask implements Runnable {
    public final BalanceFetchCallback outer;
    public final BigInteger balance;

    public ReturnBalanceTask(BalanceFetchCallback outer, BigInteger balance) {
        this.outer = outer;
        this.balance = balance;
    }

    @Override
    public void run() {
        outer.outer.outer.outer.stepCallback.onAmountEstimated(
                outer.outer.outer.outer.index, 
                outer.outer.outer.outer.resourceTxs, 
                balance, outer.price);
    }
}
