/*
 * Handles the risk check result for one clicked dapp, working on the history activity reached
 * through the stored listener; each path first dismisses the progress dialog that was shown before
 * the check.
 */
package com.walletconnect;

import com.melrofen.activity.dapp.DAppRiskActivity_;
import com.melrofen.model.dapp.Dapp;

public class DAppRiskCheckCallback implements DAppRiskChecker.Callback {
    public final DAppItemListener itemListener;
    public final Dapp dapp;

    public DAppRiskCheckCallback(DAppItemListener itemListener, Dapp dapp) {
        this.itemListener = itemListener;
        this.dapp = dapp;
    }

    @Override
    public void onContinue() {
        itemListener.activity.dismissProgressDialog();
        DappLauncher.getInstance().openDapp(itemListener.activity, dapp, itemListener.activity.accountLoginFlow);
    }

    @Override
    public void onRiskResult(boolean msg, String riskType) {
        itemListener.activity.dismissProgressDialog();
        // A false flag schedules RiskCheckRetryRunnable, which opens the dapp later; true opens
        // the risk screen with riskType instead.
        if (!msg) {
            itemListener.activity.scheduleRetry(new RiskCheckRetryRunnable(this));
        } else {
            DAppRiskActivity_.createBuilder(itemListener.activity).riskInfo(riskType).start();
        }
    }
}
