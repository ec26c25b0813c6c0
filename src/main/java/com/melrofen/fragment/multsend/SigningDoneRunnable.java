/*
 * Queued by TxSigningRunnable; shows progress, then sends using the signing info that task
 * carried.
 */
package com.melrofen.fragment.multsend;

public class SigningDoneRunnable implements Runnable {
    public final TxSigningRunnable task;
    
    public SigningDoneRunnable(TxSigningRunnable task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        task.fragment.showProgress();
        task.fragment.sendWithSigningInfo(task.info);
    }
}
