/*
 * Builds the TRX transfer from the task's stored fields, passing false as the sixth argument, and
 * reports back through SignTransactionListener. SignTransactionTask runs this on a new thread.
 */
package com.walletconnect;

public class SignTransactionRunnable implements Runnable {

    public SignTransactionRunnable(SignTransactionTask signTransactionTask) {
        this.signTask = signTransactionTask;
    }

    public final SignTransactionTask signTask;

    @Override
    public void run() {
        TransactionBuilder.buildTransferTransaction(signTask.walletName, signTask.walletAddress, signTask.fromAddress, signTask.amount, signTask.memo, false, new SignTransactionListener(this));
    }
}
