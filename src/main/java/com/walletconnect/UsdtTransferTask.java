/*
 * Starts a USDT exchange transfer. It shows a wait dialog, takes the stock coin of the selected
 * market for the current order type, then runs the activity's balance check with UsdtSignAttempt
 * and UsdtSignFallback, which share this task's sequence, signing info and amount.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;

import java.math.BigInteger;

public class UsdtTransferTask implements Runnable {

    public UsdtTransferTask(ExchangeCoinActivity exchangeCoinActivity, long sequence, TxService.TxSigningInfo txSigningInfo, BigInteger amount) {
        this.exchangeActivity = exchangeCoinActivity;
        this.sequence = sequence;
        this.signingInfo = txSigningInfo;
        this.amount = amount;
    }

    public final ExchangeCoinActivity exchangeActivity;

    public final long sequence;

    public final TxService.TxSigningInfo signingInfo;

    public final BigInteger amount;

    @Override
    public void run() {
        exchangeActivity.showWaitDialogRes(R.string.request_usdt_tx_message);
        // The coin is resolved once here, so both outcome runnables sign or send with the same
        // coin.
        final Coin coin = ExchangeCoinActivity.getSelectedMarket(exchangeActivity).getStockCoin(ExchangeCoinActivity.getOrderType(exchangeActivity));
        ExchangeCoinActivity.checkBalanceThenRun(
                exchangeActivity,
                new UsdtSignAttempt(this, coin),
                new UsdtSignFallback(this, coin));
    }
}
