/*
 * Runs after the recovery alert is confirmed: it passes the stored signature to handleSignature,
 * then completes the registration stream without emitting a result.
 */
package com.walletconnect;

public class ConfirmRecoverRunnable implements Runnable {
    private final DialogConfirmTask confirmTask;

    public ConfirmRecoverRunnable(DialogConfirmTask confirmTask) {
        this.confirmTask = confirmTask;
    }

    @Override
    public void run() {
        RecoverRegisterEmitter recoverEmitter = this.confirmTask.task.recoverEmitter;
        recoverEmitter.presenter.handleSignature(recoverEmitter.signature);

        confirmTask.task.emitter.onComplete();
    }
}
