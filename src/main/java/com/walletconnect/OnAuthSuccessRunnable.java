/*
 * Success branch of the multisig message check. It ends the login attempt with its onConfirmed,
 * reached back through the retry and check runnables.
 */
package com.walletconnect;

public class OnAuthSuccessRunnable implements Runnable {

    public final UnlockRetryRunnable retryRunnable;

    public OnAuthSuccessRunnable(UnlockRetryRunnable retryRunnable) {
        this.retryRunnable = retryRunnable;
    }

    @Override
    public void run() {
        retryRunnable.checkRunnable.loginRunnable.onConfirmed.run();
    }

}
