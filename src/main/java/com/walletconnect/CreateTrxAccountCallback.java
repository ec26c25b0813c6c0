/*
 * Callback that reports the result of creating a TRX multisig account back to the setup activity
 * reached through the task's runnable. Error and validation failures show a message and close the
 * progress dialog, while a created account is handed to the activity.
 */
package com.walletconnect;

import com.melrofen.bithd.multisig.model.MultisigAccount;

public class CreateTrxAccountCallback implements TrxMultisigCreator.TrxMultisigCallback {
    public final CreateTrxAccountTask task;

    public CreateTrxAccountCallback(CreateTrxAccountTask task) {
        this.task = task;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(this.task.runnable.activity, errorMsg);
        this.task.runnable.activity.dismissProgressDialog();
    }

    @Override
    public void onValidationFailed() {
        task.runnable.activity.showAddressValidationFail();
        task.runnable.activity.dismissProgressDialog();
    }

    /**
     * Unlike the two failure paths, this one leaves the progress dialog open and lets the activity
     * handle the created account.
     */
    @Override
    public void onCreated(MultisigAccount account) {
        task.runnable.activity.onAccountCreated(account);
    }
}
