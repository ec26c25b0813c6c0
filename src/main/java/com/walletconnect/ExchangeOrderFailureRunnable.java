/*
 * Failure path of the verification in ExchangeOrderTask: it only dismisses the progress dialog, so
 * no order is created.
 */
package com.walletconnect;

public class ExchangeOrderFailureRunnable implements Runnable {

    public ExchangeOrderFailureRunnable(ExchangeOrderTask exchangeOrderTask) {
        this.orderTask = exchangeOrderTask;
    }

    public final ExchangeOrderTask orderTask;

    @Override
    public void run() {
        orderTask.exchangeActivity.dismissProgressDialog();
    }
}
