/*
 * Receives the destination address for the activity's coin once ImportTool has a spendable result,
 * and stores it in that result. For non-Omni coins it calls sendTransfer directly. For Omni coins
 * it first resolves a BTC address through DetailCallback, which fills the label and then sends.
 * Errors end in showImportError.
 */
package com.melrofen.activity.importkey;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.util.ImportTool;

public class TransferAddressCallback implements ImportTool.AddressCallback {

	public final ImportKeyActivity activity;
    public final ImportTool.ImportResult result;

    public TransferAddressCallback(final ImportKeyActivity activity, final ImportTool.ImportResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onError(ImportTool.ImportError error) {
        activity.showImportError(error);
    }

    @Override
    public void onAddress(String address) {
        result.address = address;

        if (activity.coin.isOmni()) {
            ImportTool.resolveCoinAddress(Coin.BTC, new DetailCallback(this));
        } else {
            activity.sendTransfer(result);
        }
    }
}
