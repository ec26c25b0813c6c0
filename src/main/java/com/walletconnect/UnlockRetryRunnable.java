/*
 * Runs through the activity's runAfterUnlock for non-custom accounts. It asks UserUtil to verify a
 * multisig message, which ends in OnAuthSuccessRunnable or OnAuthFailRunnable.
 */
package com.walletconnect;

public class UnlockRetryRunnable implements Runnable {

    public final LoginCheckRunnable checkRunnable;

    public UnlockRetryRunnable(LoginCheckRunnable checkRunnable) {
        this.checkRunnable = checkRunnable;
    }

    @Override
    public void run() {
        checkRunnable.loginRunnable.userUtil.verifyMultisigMessage(
                new OnAuthSuccessRunnable(this),
                new OnAuthFailRunnable(this));
    }

}
