/*
 * Last step of the estimate when bandwidth is short. It turns the fetched TRX price into the
 * amount to report by scaling it with the multiplier from EstimateTxCallback.
 */
package com.walletconnect;

import com.melrofen.R;

import java.math.BigInteger;

public class EstimateBandwidthCallback implements BlockchainInfoFetcher.PriceCallback {
    public final EstimateTxCallback outer;
    /**
     * The shortfall divided by one transaction's size, rounded up.
     */
    public final int multiplier;
    public final long consumedBandwidth;
    public final long netAmount;
    public final long availableBandwidth;

    public EstimateBandwidthCallback(EstimateTxCallback outer, int multiplier,
                                     long consumedBandwidth, long netAmount, long availableBandwidth) {
        this.outer = outer;
        this.multiplier = multiplier;
        this.consumedBandwidth = consumedBandwidth;
        this.netAmount = netAmount;
        this.availableBandwidth = availableBandwidth;
    }

    @Override
    public void onError() {
        outer.outer.outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (103)");
    }

    @Override
    public void onPrice(BigInteger price) {
        if(price != null && price.signum() > 0) {
            // Reports not enough bandwidth. The amount is price times multiplier, the total is
            // consumed bandwidth plus the bandwidth tied to the delegated amount, and the
            // available bandwidth goes alongside. For example, price 2 and multiplier 3 give 6.
            outer.outer.outer.outer.callback.onEstimated(false,
                    price.multiply(BigInteger.valueOf(multiplier)),
                    consumedBandwidth + netAmount,
                    availableBandwidth);
        }else {
            // A null, zero or negative price gives suffix 104.
            outer.outer.outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (104)");
        }
    }
}
