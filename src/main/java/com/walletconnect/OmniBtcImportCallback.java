/*
 * Second address step of the Omni fallback: it stores the resolved BTC address in the owner's
 * plan, then signs and broadcasts with the owner's activity and balances. Errors are reported to
 * the activity.
 */
package com.walletconnect;

import com.melrofen.util.ImportTool;

public class OmniBtcImportCallback implements ImportTool.AddressCallback {

    public final ImportKeyCallback owner;

    public OmniBtcImportCallback(ImportKeyCallback callback) {
        owner = callback;
    }

    @Override
    public void onError(ImportTool.ImportError error) {
        owner.activity.showImportError(error);
    }

    @Override
    public void onAddress(String address) {
        owner.plan.btcAddress = address;
        owner.activity.signAndBroadcast(owner.plan, owner.balances);
    }
}
