package com.melrofen.fragment.multsend;

import com.melrofen.model.batchtx.BatchTxsServiceFee;

import java.math.BigInteger;

/**
 * onSuccess takes the estimated fee and starts the balance fetch. onFailure only hides progress, so no balance
 * check follows it.
 */
public class BalanceCheckCallback implements MultSendFragment.FeeResultCallback {
    public final MultSendFragment fragment;
    public final BatchTxsServiceFee fee;
    
    public BalanceCheckCallback(MultSendFragment fragment, BatchTxsServiceFee fee) {
        this.fragment = fragment;
        this.fee = fee;
    }
    
    @Override
    public void onSuccess(BigInteger fee) {
        this.fragment.fetchBalance(new BalanceCheckResultCallback(this, fee));
    }
    
    @Override
    public void onFailure() {
        this.fragment.hideProgress();
    }
}
