/*
 * Holds a fee model for the fragment and, when run, queues a FeeRefreshDoneRunnable on the
 * fragment's executor so that updateFee receives that model there.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.model.batchtx.BatchTxsServiceFee;

public class FeeRefreshTask implements Runnable {
    public final MultSendFragment fragment;
    public final BatchTxsServiceFee fee;
    
    public FeeRefreshTask(MultSendFragment fragment, BatchTxsServiceFee fee) {
        this.fragment = fragment;
        this.fee = fee;
    }
    
    @Override
    public void run() {
        MultSendFragment.getExecutor(this.fragment).execute(new FeeRefreshDoneRunnable(this));
    }
}
