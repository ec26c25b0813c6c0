/*
 * Second branch of the confirm dialog shown by LoginRunnable, which ends the attempt by running
 * its onCancelled.
 */
package com.walletconnect;

public class OnDeniedRunnable implements Runnable {

    public final LoginRunnable loginRunnable;

    public OnDeniedRunnable(LoginRunnable loginRunnable) {
        this.loginRunnable = loginRunnable;
    }

    @Override
    public void run() {
        loginRunnable.onCancelled.run();
    }

}
