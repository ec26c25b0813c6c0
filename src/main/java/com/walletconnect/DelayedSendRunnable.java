package com.walletconnect;

/**
 * Signs with the coin, signing info, ticker flag and order id stored in SignAndSendTask.
 */
public class DelayedSendRunnable implements Runnable {

    public DelayedSendRunnable(SignAndSendTask delayedSendTask) {
        this.delayedTask = delayedSendTask;
    }

    public final SignAndSendTask delayedTask;

    @Override
    public void run() {
        final SignAndSendTask task = delayedTask;
        task.activity.signWithCoin(task.coin, task.signingInfo, task.isTicker, task.orderId);
    }
}
