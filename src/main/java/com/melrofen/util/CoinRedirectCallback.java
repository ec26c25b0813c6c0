/*
 * Chains a second address lookup after a parent-chain lookup succeeds, and passes errors straight
 * to the task's original callback.
 */
package com.melrofen.util;

public class CoinRedirectCallback implements ImportTool.AddressCallback {
    public final CoinRedirectTask task;

    public CoinRedirectCallback(CoinRedirectTask task) {
        this.task = task;
    }

    @Override
    public void onError(ImportTool.ImportError error) {
        task.callback.onError(error);
    }

    @Override
    public void onAddress(String address) {
        // The parent-chain address is dropped, and the token's own coin is looked up instead.
        ImportTool.fetchAddressForCoin(task.coin, task.callback);
    }
}
