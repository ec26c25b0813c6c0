/*
 * Cancel action of the recovery alert: it only hides the view's loading indicator.
 */
package com.walletconnect;

public class DialogCancelTask implements Runnable {
    private final ShowRecoverAlertTask task;

    public DialogCancelTask(ShowRecoverAlertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.recoverEmitter.presenter.view.hideLoading();
    }
}
