package com.walletconnect;

/**
 * Signs with the coin, signing info, flag and delay stored in DelayedSendTask.
 */
public class DelayedSendRunnable implements Runnable {

    public DelayedSendRunnable(DelayedSendTask delayedSendTask) {
        this.delayedTask = delayedSendTask;
    }

    public final DelayedSendTask delayedTask;

    @Override
    public void run() {
        final DelayedSendTask task = delayedTask;
        task.exchangeActivity.signWithCoin(task.coin, task.signingInfo, task.flag, task.delay);
    }
}
