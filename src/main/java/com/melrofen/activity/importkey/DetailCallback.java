/*
 * Second address step for Omni transfers. After TransferAddressCallback has stored the coin
 * address, this resolves a BTC address, writes it into the shared ImportResult's label and starts
 * sendTransfer. Errors end in showImportError.
 */
package com.melrofen.activity.importkey;

import com.melrofen.util.ImportTool;

public class DetailCallback implements ImportTool.AddressCallback {
    public final TransferAddressCallback addressCallback;

    public DetailCallback(TransferAddressCallback addressCallback) {
        this.addressCallback = addressCallback;
    }

    @Override
    public void onError(ImportTool.ImportError error) {
        addressCallback.activity.showImportError(error);
    }

    @Override
    public void onAddress(String address) {
        final ImportTool.ImportResult result = addressCallback.result;
        result.label = address;

        addressCallback.activity.sendTransfer(result);
    }
}
