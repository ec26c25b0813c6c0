/*
 * Resumes payment after the import flow by calling prepareCoinFee. It ignores both the ok flag and
 * the user, so a failed import still continues.
 */
package com.walletconnect;

import com.melrofen.model.User;

public class PasswordResultListener implements AccountLoginFlow.ResultListener {
    public final PasswordCheckRunnable runnable;

    public PasswordResultListener(PasswordCheckRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean ok, User user) {
        runnable.listener.activity.prepareCoinFee(runnable.payCoin);
    }
}
