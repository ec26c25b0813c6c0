/*
 * Holds the amount and receiving address accepted in the transfer confirmation dialog. When run as
 * that dialog's confirm action, it passes a BatchSendCallbackRunnable to the fragment's
 * activityResultHelper, and that callback calls sendBatch.
 */
package com.walletconnect;

import java.math.BigDecimal;

class BatchSendRunnable implements Runnable {
    final CollectionDetailFragment fragment;
    final BigDecimal amount;
    final String address;

    BatchSendRunnable(CollectionDetailFragment fragment, BigDecimal amount, String address) {
        this.fragment = fragment;
        this.amount = amount;
        this.address = address;
    }

    @Override
    public void run() {
        fragment.activityResultHelper.execute(new BatchSendCallbackRunnable(this));
    }
}
