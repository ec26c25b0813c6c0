/*
 * Handles the remote lookup that SearchRunnable starts for a typed contract address. On failure it
 * hides the wait dialog and refreshes the empty state. On success it builds a Coin from the
 * returned details for the searched address, flags it when the address is on the ban list,
 * switches the activity to the Custom list type and shows that single coin.
 */
package com.melrofen.activity.marketplace;

import com.melrofen.model.swap.Coin;
import com.walletconnect.EthTokenHelper;

import java.math.BigInteger;
import java.util.Arrays;

public class CustomTokenCallback implements EthTokenHelper.TokenDetailsCallback {

    public final SearchRunnable searchRunnable;

    public CustomTokenCallback(SearchRunnable searchRunnable) {
        this.searchRunnable = searchRunnable;
    }

    @Override
    public void onFailure() {
        searchRunnable.watcher.activity.dismissProgressDialog();
        searchRunnable.watcher.activity.updateEmptyState();
    }

    @Override
    public void onDetails(String name, String symbol, int decimals, BigInteger supply) {
        searchRunnable.watcher.activity.dismissProgressDialog();

        Coin coin = new Coin(searchRunnable.watcher.activity.chainId, name, symbol, searchRunnable.keyword, decimals, supply);
        coin.setInBanList(searchRunnable.watcher.activity.containsCoin(searchRunnable.keyword));

        searchRunnable.watcher.activity.listType = SwapCoinListActivity.TokenListType.Custom;
        searchRunnable.watcher.activity.adapter.showList(Arrays.asList(coin),
                searchRunnable.watcher.activity.listType);
    }
}
