/*
 * Confirm-dialog action where custom accounts call purchaseCpu directly and other accounts go
 * through verifyAndRun with a ReloadRunnable.
 */
package com.melrofen.activity.eos.forgetmode;

import com.walletconnect.WalletManager;

import java.math.BigInteger;

public class PurchaseRunnable implements Runnable {
    public final EosForgetModeActivity activity;
    public final BigInteger amount;

    public PurchaseRunnable(EosForgetModeActivity activity, BigInteger amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isCustomAccount()) {
            activity.purchaseCpu(amount.longValue());
        } else {
            // ReloadRunnable shows the wait dialog before purchasing.
            activity.walletManager.verifyAndRun(new ReloadRunnable(this));
        }
    }
}
