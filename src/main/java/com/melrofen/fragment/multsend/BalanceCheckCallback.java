package com.melrofen.fragment.multsend;

import com.melrofen.model.batchtx.BatchTxsServiceFee;
import com.walletconnect.tp2;

import java.math.BigInteger;

/**
 * b takes the estimated fee and starts the balance fetch. a only hides progress, so no balance
 * check follows it.
 */
public class BalanceCheckCallback implements tp2.k {
    public final MultSendFragment fragment;
    public final BatchTxsServiceFee fee;
    
    public BalanceCheckCallback(MultSendFragment fragment, BatchTxsServiceFee fee) {
        this.fragment = fragment;
        this.fee = fee;
    }
    
    @Override
    public void b(BigInteger fee) {
        this.fragment.fetchBalance(new BalanceCheckResultCallback(this, fee));
    }
    
    @Override
    public void a() {
        this.fragment.hideProgress();
    }
}
