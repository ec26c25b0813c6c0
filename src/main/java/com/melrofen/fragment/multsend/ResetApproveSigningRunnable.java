/*
 * Serves as the reset dialog's confirm action; it only queues a ResetApproveSubmitRunnable on the
 * fragment's executor, keeping the dialog runnable's transaction and fragment reachable.
 */
package com.melrofen.fragment.multsend;

public class ResetApproveSigningRunnable implements Runnable {
    public final ResetApproveDialogRunnable reset;
    
    public ResetApproveSigningRunnable(ResetApproveDialogRunnable reset) {
        this.reset = reset;
    }
    
    @Override
    public void run() {
        MultSendFragment.getExecutor(this.reset.callbacks.fragment)
            .execute(new ResetApproveSubmitRunnable(this));
    }
}
