/*
 * Handles a bandwidth shortfall during signing once the TRX price is known. If balance checks are
 * on, it fetches the balance before broadcasting. Otherwise it reports the TRX needed for every
 * item still to go, and nothing is broadcast.
 */
package com.walletconnect;

import java.math.BigInteger;

public class BandwidthCheckCallback implements BlockchainInfoFetcher.PriceCallback {
    public final SignAccountCallback outer;
    /**
     * These are the signed transaction size and the paid and free bandwidth left, kept for
     * onBandwidthEstimated.
     */
    public final long txSize;
    public final long netLeft;
    public final long freeNetLeft;

    public BandwidthCheckCallback(SignAccountCallback outer, long txSize, long netLeft, long freeNetLeft) {
        this.outer = outer;
        this.txSize = txSize;
        this.netLeft = netLeft;
        this.freeNetLeft = freeNetLeft;
    }

    @Override
    public void onError() {
        MainHandler.post(new BandwidthErrorTask(this));
    }

    @Override
    public void onPrice(final BigInteger price) {
        if (outer.outer.checkBalance) {
            TrxResourceDelegate.fetchTrxBalance(
                    outer.outer.address,
                    new BalanceFetchCallback(this, price));
        } else {
            // The price is multiplied by the items left including the current one; for example, 5
            // transactions at index 2 give price times 3.
            final BigInteger requiredAmount = price.multiply(BigInteger.valueOf(outer.outer.resourceTxs.size()
                    - outer.outer.index));
            MainHandler.post(new ReturnDelegateTask(this, requiredAmount));
        }
    }
}
