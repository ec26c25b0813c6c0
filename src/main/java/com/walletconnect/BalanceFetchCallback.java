/*
 * Decides after a balance fetch whether the signed transaction can still be broadcast. It compares
 * the owner's TRX balance with the price of the bandwidth shortfall.
 */
package com.walletconnect;

import java.math.BigInteger;

public class BalanceFetchCallback implements TrxResourceDelegate.BalanceCallback {
    public final BandwidthCheckCallback outer;
    public final BigInteger price;

    public BalanceFetchCallback(BandwidthCheckCallback outer, BigInteger price) {
        this.outer = outer;
        this.price = price;
    }

    @Override
    public void onBalance(final BigInteger balance) {
        // The balance must be strictly greater than the price. For example, balance 5 and price 5
        // stops the chain and reports the amount instead of broadcasting.
        if (balance != null && balance.compareTo(price) > 0) {
            TrxResourceDelegate.startDelegate(outer.outer.outer.index, 
                    outer.outer.outer.address, outer.outer.outer.addressBytes, outer.outer.outer.checkBalance,
                    outer.outer.outer.resourceCode, outer.outer.outer.resourceTx,
                    outer.outer.signedTx, outer.outer.outer.resourceTxs, outer.outer.outer.stepCallback);
        } else {
            // The balance is passed on as received, so the step callback sees it along with the
            // price.
            MainHandler.post(new ReturnBalanceTask(this, balance));
        }
    }

    @Override
    public void error(final String err) {
        MainHandler.post(new BalanceErrorTask(this, err));
    }
}
