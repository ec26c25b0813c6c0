/*
 * Passes the gas limit and gas price read from the fee dialog to the signing callback's onError.
 */
package com.walletconnect;

/** Confirm-with-selection action: passes gas overrides to callback.onError. */
public class FeeDialogSubmitAction implements Runnable {
    public final FeeUiTask uiTask;
    public final TxFeeDialogFragment dialog;

    public FeeDialogSubmitAction(FeeUiTask uiTask,
                          TxFeeDialogFragment dialog) {
        this.uiTask = uiTask;
        this.dialog = dialog;
    }

    public void run() {
        uiTask.task.callback.onError(dialog.getGasLimit(), dialog.getGasPrice());
    }
}
