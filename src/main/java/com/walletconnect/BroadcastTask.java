/*
 * Runnable passed as the second action to the activity's password check; it starts signWithBithd
 * for Coin.USDTOMNI using the signing info and amount held by SignAndBroadcastTask.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;

public class BroadcastTask implements Runnable {
    public final SignAndBroadcastTask task;

    public BroadcastTask(SignAndBroadcastTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.signWithBithd(Coin.USDTOMNI, task.signingInfo.unsignedTxId,
                task.signingInfo, task.amount, true);
    }
}
