/*
 * Reports a cancelled fee dialog by calling the signing callback's onFailure with a null error.
 */
package com.walletconnect;

/** Cancel action: notifies callback of failure. */
public class FeeDialogCancelAction implements Runnable {
    public final FeeUiTask uiTask;

    public FeeDialogCancelAction(FeeUiTask uiTask) {
        this.uiTask = uiTask;
    }

    public void run() {
        uiTask.task.callback.onFailure(null);
    }
}
