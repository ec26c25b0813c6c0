package com.melrofen.activity.piebank;

import com.walletconnect.ts0;

import java.math.BigInteger;

/**
 * Sends an amount to a given address, asking for a password first unless ts0.w().z() is true.
 */
public class SignAndSendRunnable implements Runnable {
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
        if (ts0.w().z()) {
            // The wait dialog is shown before sending so it covers the whole request.
            this.activity.showDefaultWaitDialog();
            this.activity.sendAmountTo(this.amount, this.address);
        } else {
            CoinInOrOutDetailActivity.getPasswordVerifier(this.activity).b(new SendAfterCheckRunnable(this), new ReEnableButtonRunnable(this));
        }
    }
}
