/*
 * Continuation passed to connectBithd. Once it runs, it starts the signing flow on the login
 * attempt's activity, the same step taken when a device is already connected.
 */
package com.walletconnect;

public class SignFlowRunnable implements Runnable {

    public final LoginCheckRunnable checkRunnable;

    public SignFlowRunnable(LoginCheckRunnable checkRunnable) {
        this.checkRunnable = checkRunnable;
    }

    @Override
    public void run() {
        BaseKycActivity.runSignFlow(checkRunnable.loginRunnable.activity);
    }

}
