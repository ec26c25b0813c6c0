/*
 * Runs through the dispatcher from SignTokenTxTask for non-custom accounts. It signs and
 * broadcasts the token transfer with software keys through broadcastToken.
 */
package com.walletconnect;

public class SignTokenTxRetryTask implements Runnable {
    public final SignTokenTxTask task;

    public SignTokenTxRetryTask(SignTokenTxTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.controller.broadcastToken(this.task.signingInfo, this.task.tokenInfo, this.task.detectCoin);
    }
}
