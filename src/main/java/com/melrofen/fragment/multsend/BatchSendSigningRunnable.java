/*
 * Serves as the confirm dialog's confirm action; it only queues a BatchSendRunnable on the
 * fragment's executor, carrying the BatchConfirmRunnable's state.
 */
package com.melrofen.fragment.multsend;

public class BatchSendSigningRunnable implements Runnable {
    public final BatchConfirmRunnable confirm;
    
    public BatchSendSigningRunnable(BatchConfirmRunnable confirm) {
        this.confirm = confirm;
    }
    
    @Override
    public void run() {
        MultSendFragment.getExecutor(this.confirm.callbacks.fragment).execute(new BatchSendRunnable(this));
    }
}
