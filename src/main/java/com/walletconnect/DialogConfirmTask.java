/*
 * Confirm action of the recovery alert: it runs ConfirmRecoverRunnable on a new thread, away from
 * the dialog's thread.
 */
package com.walletconnect;

public class DialogConfirmTask implements Runnable {
    final ShowRecoverAlertTask task;

    public DialogConfirmTask(ShowRecoverAlertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        new Thread(new ConfirmRecoverRunnable(this)).start();
    }
}
