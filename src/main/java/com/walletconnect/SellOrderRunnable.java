package com.walletconnect;

/** Creates a confirmed sell order that needs no wallet transaction: an EOS sell or a bank-paid sell. */
public class SellOrderRunnable implements Runnable {
    public final CashTradeActivity activity;
    public final String startTime;
    public final String endTime;

    public SellOrderRunnable(CashTradeActivity activity, String startTime, String endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        if (activity.selectedCoin.isEos()) {
            activity.createEosSellOrder(startTime, endTime);
        } else {
            activity.createSellOrder(startTime, endTime);
        }
    }
}
