/*
 * Success path of the verification in ExchangeOrderTask: it creates the EOS order from the stored
 * order's id and the stored amount.
 */
package com.walletconnect;

public class ExchangeOrderSuccessRunnable implements Runnable {

    public ExchangeOrderSuccessRunnable(ExchangeOrderTask exchangeOrderTask) {
        this.orderTask = exchangeOrderTask;
    }

    public final ExchangeOrderTask orderTask;

    @Override
    public void run() {
        final ExchangeOrderTask task = orderTask;
        task.exchangeActivity.createEosOrder(task.order.getOrderId(), task.amount);
    }
}
