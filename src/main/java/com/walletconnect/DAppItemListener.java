package com.walletconnect;

import com.melrofen.model.dapp.Dapp;

/**
 * Sends history list events to DeFiMineHistoryActivity, showing its wait dialog before each one; a
 * click starts a risk check on the dapp's URL that DAppRiskCheckCallback handles.
 */
public class DAppItemListener implements DappHistoryAdapter.Listener {
    public final DeFiMineHistoryActivity activity;

    public DAppItemListener(DeFiMineHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteItem(Dapp dapp) {
        activity.showDefaultWaitDialog();
        activity.deleteHistoryItem(dapp);
    }

    @Override
    public void onItemClick(Dapp dapp) {
        activity.showDefaultWaitDialog();
        DAppRiskChecker.check(dapp.getUrl(), new DAppRiskCheckCallback(this, dapp));
    }
}
