package com.melrofen.activity.piebank;

import android.os.Build;

import com.walletconnect.WalletManager;

import java.math.BigInteger;

/**
 * Sends a fixed amount once the path selected by WalletManager.getInstance().isCustomAccount() allows it.
 */
public class SendTransactionRunnable implements Runnable{
    public final CoinInOrOutDetailActivity activity;
    public final BigInteger amount;

    public SendTransactionRunnable(CoinInOrOutDetailActivity activity, BigInteger amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        // When this is false, the send only runs after password verification succeeds.
        if(WalletManager.getInstance().isCustomAccount()){
            // Device signing is reached only on API 18 (JELLY_BEAN_MR2) and above.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                activity.signTransaction(amount, activity.txSigningInfo, false);
            }
        }
        else {
            this.activity.getActivityResultHelper().verifyThen(new RetrySendRunnable(this), new EnableSendButtonRunnable(this));
        }
    }
}
