/*
 * Shows the retry dialog after a login or registration request fails. Confirming runs RetryAction
 * and cancelling runs RetryExitAction, and both read this object's fields. retryLogin decides
 * which request is repeated, and value is passed back unchanged.
 */
package com.melrofen.bitpiecold.activity;

import com.melrofen.R;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;

class RegisterRetryPrompt implements Runnable {
    final MelrofenColdLoginActivity activity;
    final boolean retryLogin;
    final String value;

    RegisterRetryPrompt(MelrofenColdLoginActivity activity, boolean retryLogin, String value) {
        this.activity = activity;
        this.retryLogin = retryLogin;
        this.value = value;
    }

    @Override
    public void run() {
        ConfirmDialogBuilder.DialogBuilder builder =
                ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.register_on_chain_retry);
        builder.cancelText(activity.getResources().getString(R.string.register_on_chain_retry_exit));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new RetryAction(this));
        dialog.setOnCancel(new RetryExitAction(this));
        // The dialog can't be dismissed, so the user must choose retry or exit.
        dialog.setDismissible(false);
        dialog.showDialog(activity.getSupportFragmentManager());
    }
}
