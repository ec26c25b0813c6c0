/*
 * Both branches end in the same showDefaultWaitDialog and buildTrxTx calls. The non-custom branch
 * defers them to SendAfterCheckRunnable behind the password check and hands ReEnableButtonRunnable
 * as the other outcome.
 */
package com.melrofen.activity.piebank;

import com.walletconnect.WalletManager;

import java.math.BigInteger;

/**
 * Sends an amount to a given address, asking for a password first unless WalletManager.getInstance().isCustomAccount() is true.
 */
public class SignAndSendRunnable implements Runnable {
    /**
     * The two child runnables read these fields through their parent reference.
     */
    public final CoinInOrOutDetailActivity activity;
    public final BigInteger amount;
    public final String address;

    public SignAndSendRunnable(CoinInOrOutDetailActivity activity, BigInteger amount, String address) {
        this.activity = activity;
        this.amount = amount;
        this.address = address;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isCustomAccount()) {
            this.activity.showDefaultWaitDialog();
            this.activity.buildTrxTx(this.amount, this.address);
        } else {
            this.activity.getActivityResultHelper().verifyThen(new SendAfterCheckRunnable(this), new ReEnableButtonRunnable(this));
        }
    }
}
