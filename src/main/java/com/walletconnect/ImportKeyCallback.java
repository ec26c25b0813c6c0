/*
 * Continues the asset import once coin's receiving address is resolved, storing that address in
 * the plan. For Omni coins with omniFallback set, it first resolves a BTC address through
 * OmniBtcImportCallback; otherwise it goes straight to signAndBroadcast.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.util.ImportTool;

import java.util.HashMap;

public class ImportKeyCallback implements ImportTool.AddressCallback {

    /**
     * A raw HashMap, handed back unchanged to signAndBroadcast.
     */
    public final HashMap balances;
    public final ImportHDAccountPhraseActivity activity;
    public final ScanController.ImportPlan plan;

    public ImportKeyCallback(ImportHDAccountPhraseActivity activity,
                             ScanController.ImportPlan importPlan,
                             HashMap<String, Long> balances) {
        this.activity = activity;
        this.plan = importPlan;
        this.balances = balances;
    }

    @Override
    public void onError(ImportTool.ImportError error) {
        activity.showImportError(error);
    }

    @Override
    public void onAddress(String address) {
        plan.coinAddress = address;
        if (activity.coin.isOmni() && activity.omniFallback) {
            ImportTool.resolveCoinAddress(Coin.BTC, new OmniBtcImportCallback(this));
        } else {
            activity.signAndBroadcast(plan, balances);
        }
    }
}
