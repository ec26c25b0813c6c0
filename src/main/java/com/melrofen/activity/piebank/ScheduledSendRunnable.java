package com.melrofen.activity.piebank;

/**
 * Submits an EOS withdrawal of the given amount (decimal text). A password is always asked for,
 * with no ts0 check.
 */
public class ScheduledSendRunnable implements Runnable{
    public final CoinInOrOutDetailActivity activity;
    public final String amount;

    public ScheduledSendRunnable(CoinInOrOutDetailActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        this.activity.getActivityResultHelper().verifyThen(new ProgressSendRunnable(this), new ResetButtonRunnable(this));
    }
}
