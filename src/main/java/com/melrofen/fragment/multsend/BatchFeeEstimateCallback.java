/*
 * Receives the fetched balance and starts fee estimation, handing that balance and this callback's
 * fee model to a FeeAmountCallback that checks them against the estimated cost.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.model.batchtx.BatchTxsServiceFee;

import java.math.BigInteger;

public class BatchFeeEstimateCallback implements MultSendFragment.AmountCallback {
    public final MultSendFragment fragment;
    public final BatchTxsServiceFee fee;
    
    public BatchFeeEstimateCallback(MultSendFragment fragment, BatchTxsServiceFee fee) {
        this.fragment = fragment;
        this.fee = fee;
    }
    
    @Override
    public void onAmount(BigInteger balance) {
        this.fragment.estimateFee(new FeeAmountCallback(this, balance));
    }
}
