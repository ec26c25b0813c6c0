/*
 * Failure branch of the multisig message check. It ends the login attempt with its onCancelled,
 * reached back through the retry and check runnables.
 */
package com.walletconnect;

public class OnAuthFailRunnable implements Runnable {

    public final UnlockRetryRunnable retryRunnable;

    public OnAuthFailRunnable(UnlockRetryRunnable retryRunnable) {
        this.retryRunnable = retryRunnable;
    }

    @Override
    public void run() {
        retryRunnable.checkRunnable.loginRunnable.onCancelled.run();
    }

}
