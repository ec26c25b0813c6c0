/*
 * Fallback of the balance check in UsdtTransferTask. It sends the coin transaction through
 * sendCoinTx with the stored sequence, signing info and amount, passing true as the last argument.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;

public class UsdtSignFallback implements Runnable {

    public UsdtSignFallback(UsdtTransferTask usdtTransferTask, Coin coin) {
        this.usdtTask = usdtTransferTask;
        this.coin = coin;
    }

    public final UsdtTransferTask usdtTask;

    public final Coin coin;

    @Override
    public void run() {
        ExchangeCoinActivity.sendCoinTx(usdtTask.exchangeActivity, coin, usdtTask.sequence, usdtTask.signingInfo, usdtTask.amount, true);
    }
}
