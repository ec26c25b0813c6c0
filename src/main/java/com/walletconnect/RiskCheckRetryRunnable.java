package com.walletconnect;

/**
 * Repeats the risk check and open for the callback's dapp, using the history activity's risk
 * context.
 */
public class RiskCheckRetryRunnable implements Runnable {
    public final DAppRiskCheckCallback callback;

    public RiskCheckRetryRunnable(DAppRiskCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RiskChecker.getInstance().checkAndOpen(callback.itemListener.activity, callback.dapp, callback.itemListener.activity.riskContext);
    }
}
