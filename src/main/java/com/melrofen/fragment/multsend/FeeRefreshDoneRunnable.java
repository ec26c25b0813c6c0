/*
 * Queued by FeeRefreshTask; passes the task's fee model to the fragment's updateFee.
 */
package com.melrofen.fragment.multsend;

public class FeeRefreshDoneRunnable implements Runnable {
    public final FeeRefreshTask task;
    
    public FeeRefreshDoneRunnable(FeeRefreshTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        this.task.fragment.updateFee(this.task.fee);
    }
}
