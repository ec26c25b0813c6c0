package com.melrofen.activity.marketplace;

import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.AddressValidator;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.EthTokenHelper;

public class SearchRunnable implements Runnable {

    public final SearchTextWatcher watcher;
    public final String keyword;

    private static String lastLookupKeyword;

    public SearchRunnable(SearchTextWatcher searchTextWatcher, String term) {
        watcher = searchTextWatcher;
        keyword = term;
    }

    @Override
    public void run() {
        // The keyword is looked up remotely only when nothing matched locally and AddressValidator.isEthAddress accepts
        // it.
        if (watcher.activity.adapter.getShownCount() == 0 &&
                AddressValidator.isEthAddress(keyword)) {
            // A Custom result for this address is already shown, so no second lookup starts.
            if (watcher.activity.listType == SwapCoinListActivity.TokenListType.Custom
                    && keyword.equalsIgnoreCase(lastLookupKeyword))
                return;

            lastLookupKeyword = keyword;

            watcher.activity.showDefaultWaitDialog();
            EthTokenHelper.fetchTokenDetails(keyword,
                    CoinAddressChecker.getStoredAddress(Coin.ETH.getCode()), new CustomTokenCallback(this));
        } else {
            watcher.activity.onSearch(keyword);
        }
    }
}
