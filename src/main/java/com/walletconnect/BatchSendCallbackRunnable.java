/*
 * Confirm-time callback that calls the fragment's sendBatch with the amount and address held by
 * its BatchSendRunnable.
 */
package com.walletconnect;

class BatchSendCallbackRunnable implements Runnable {
    final BatchSendRunnable outer;

    BatchSendCallbackRunnable(BatchSendRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.sendBatch(outer.amount, outer.address);
    }
}
