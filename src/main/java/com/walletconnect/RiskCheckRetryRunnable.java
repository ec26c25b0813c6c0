package com.walletconnect;

/**
 * Opens the callback's dapp after a risk check that could not be made, signing in through the
 * history activity's account login flow.
 */
public class RiskCheckRetryRunnable implements Runnable {
    public final DAppRiskCheckCallback callback;

    public RiskCheckRetryRunnable(DAppRiskCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DappLauncher.getInstance().openDapp(callback.itemListener.activity, callback.dapp, callback.itemListener.activity.accountLoginFlow);
    }
}
