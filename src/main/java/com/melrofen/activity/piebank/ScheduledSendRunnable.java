package com.melrofen.activity.piebank;

/**
 * Submits a transaction that already exists, by id. A password is always asked for, with no ts0
 * check.
 */
public class ScheduledSendRunnable implements Runnable{
    public final CoinInOrOutDetailActivity activity;
    public final String txId;

    public ScheduledSendRunnable(CoinInOrOutDetailActivity activity, String txId) {
        this.activity = activity;
        this.txId = txId;
    }

    @Override
    public void run() {
        this.activity.getActivityResultHelper().verifyThen(new ProgressSendRunnable(this), new ResetButtonRunnable(this));
    }
}
