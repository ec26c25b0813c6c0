/*
 * Serves as the confirm dialog's cancel action and resets the fragment's batch state through the
 * BatchConfirmRunnable that created the dialog.
 */
package com.melrofen.fragment.multsend;

public class BatchConfirmCancelRunnable implements Runnable {
    public final BatchConfirmRunnable confirm;
    
    public BatchConfirmCancelRunnable(BatchConfirmRunnable confirm) {
        this.confirm = confirm;
    }
    
    @Override
    public void run() {
        this.confirm.callbacks.fragment.resetBatchState();
    }
}
