/*
 * Runs the activity's order verifier and gives it two runnables built from this task, so the order
 * and the amount are still available when verification finishes. Success calls createEosOrder;
 * failure only dismisses the progress dialog.
 */
package com.walletconnect;

import com.melrofen.model.exchange.ExchangeOrder;

import java.math.BigInteger;

public class ExchangeOrderTask implements Runnable {

    public ExchangeOrderTask(ExchangeCoinActivity exchangeCoinActivity, ExchangeOrder exchangeOrder, BigInteger amount) {
        this.exchangeActivity = exchangeCoinActivity;
        this.order = exchangeOrder;
        this.amount = amount;
    }

    public final ExchangeCoinActivity exchangeActivity;

    public final ExchangeOrder order;

    public final BigInteger amount;

    @Override
    public void run() {
        ExchangeCoinActivity.getOrderVerifier(exchangeActivity).verify(new ExchangeOrderSuccessRunnable(this), new ExchangeOrderFailureRunnable(this));
    }
}
