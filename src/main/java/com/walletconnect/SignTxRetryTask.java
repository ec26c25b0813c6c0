/*
 * Shows progress first, because broadcastCoin does not, then signs and broadcasts the coin
 * transfer with software keys using the fields of its SignTxTask.
 */
package com.walletconnect;

public class SignTxRetryTask implements Runnable {
    public final SignTxTask task;

    public SignTxRetryTask(SignTxTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.controller.showProgress();
        this.task.controller.broadcastCoin(
            this.task.signingInfo,
            this.task.detectedCoin,
            this.task.sourceCoin
        );
    }
}
