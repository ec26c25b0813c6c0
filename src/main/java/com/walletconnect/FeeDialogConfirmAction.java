package com.walletconnect;

/** Confirm action: calls callback.onSuccess with the signing info. */
public class FeeDialogConfirmAction implements Runnable {
    public final FeeUiTask uiTask;

    public FeeDialogConfirmAction(FeeUiTask uiTask) {
        this.uiTask = uiTask;
    }

    public void run() {
        // signingInfo is passed unchanged, so it is null when the dialog was opened without one.
        uiTask.task.callback.onSuccess(uiTask.task.signingInfo);
    }
}
