/*
 * Sends the coin check to the activity's loginFlow with forceCheck passed through.
 * KycResultCallback then turns the outcome into onSuccess or onFailure.
 */
package com.walletconnect;

public class KycCheckRunnable implements Runnable {
    public final CoinCheckRunnable coinCheck;

    public KycCheckRunnable(CoinCheckRunnable coinCheck) {
        this.coinCheck = coinCheck;
    }

    @Override
    public void run() {
        coinCheck.activity.loginFlow.startImport(coinCheck.coinCode, coinCheck.forceCheck, new KycResultCallback(this));
    }

}
