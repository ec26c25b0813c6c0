/*
 * Confirm branch of the dialog shown by LoginRunnable. For a custom account it stores the final
 * callbacks on the activity and starts the hardware signing flow, connecting the device first if
 * needed; otherwise it unlocks and verifies through UnlockRetryRunnable.
 */
package com.walletconnect;

public class LoginCheckRunnable implements Runnable {

    public final LoginRunnable loginRunnable;

    public LoginCheckRunnable(LoginRunnable loginRunnable) {
        this.loginRunnable = loginRunnable;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isCustomAccount()) {
            // These must be set before the sign flow starts, because its outcome arrives later in
            // onActivityResult, which reads only these fields.
            BaseKycActivity.setOnConfirmed(loginRunnable.activity, loginRunnable.onConfirmed);
            BaseKycActivity.setOnCancelled(loginRunnable.activity, loginRunnable.onCancelled);

            if (HardwareWalletChecker.isConnected()) {
                BaseKycActivity.runSignFlow(loginRunnable.activity);
            } else {
                loginRunnable.activity.connectBithd(new SignFlowRunnable(this));
            }
        } else {
            loginRunnable.activity.getActivityResultHelper().runAfterUnlock(new UnlockRetryRunnable(this));
        }
    }

}
