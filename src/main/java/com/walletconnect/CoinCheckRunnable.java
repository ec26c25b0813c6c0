/*
 * First step of a coin check, run on a worker thread by requireKycForCoin. BTC without forceCheck
 * succeeds at once. Otherwise the activity's runByLoginState picks between the saved-code check
 * and the login flow. The later runnables read this object's fields, so it holds the state of one
 * check.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;

public class CoinCheckRunnable implements Runnable {

    public final BaseKycActivity activity;
    public final boolean forceCheck;
    public final String coinCode;
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public CoinCheckRunnable(BaseKycActivity activity, boolean forceCheck, String coinCode, Runnable onSuccess, Runnable onFailure) {
        this.activity = activity;
        this.forceCheck = forceCheck;
        this.coinCode = coinCode;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        // Only the input is upper-cased before it is compared with Coin.BTC.code.
        if (!forceCheck && coinCode.toUpperCase().equals(Coin.BTC.code)) {
            onSuccess.run();
        } else {
            activity.runByLoginState(
                    new CachedAddressCheckRunnable(this),
                    new KycCheckRunnable(this));
        }
    }

}
