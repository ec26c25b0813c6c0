/*
 * Ends the login-flow branch of a coin check by running onSuccess when the flow reports success
 * and onFailure otherwise. The returned User is not used.
 */
package com.walletconnect;

import com.melrofen.model.User;

public class KycResultCallback implements AccountLoginFlow.ResultListener {

    public final KycCheckRunnable kycCheck;

    public KycResultCallback(KycCheckRunnable kycCheck) {
        this.kycCheck = kycCheck;
    }

    @Override
    public void onResult(boolean isSuccess, User user) {
        Runnable result = isSuccess ? kycCheck.coinCheck.onSuccess : kycCheck.coinCheck.onFailure;
        result.run();
    }

}
