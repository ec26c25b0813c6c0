/*
 * Looks for the resolved code in the saved comma-separated coin list. A listed non-CKB code
 * finishes at once with onLoaded(null); otherwise the coin is added through CoinUserLoader, and
 * MarketSaveCallback records it.
 */
package com.walletconnect;

import java.util.Arrays;

public class CheckMarketRunnable implements Runnable {

    final MarketResolveRunnable resolve;
    final String code;

    public CheckMarketRunnable(MarketResolveRunnable resolve, String code) {
        this.resolve = resolve;
        this.code = code;
    }

    @Override
    public void run() {
        String savedCodes = BaseExchangeActivity.getPrefs(resolve.activity).savedCoinCodes().getOr("");

        // ckb 兼容性
        if(Arrays.asList(savedCodes.split(",")).contains(code) && !CoinHelper.isCkbChain(code)) {
            resolve.callback.onLoaded(null);
            return;
        }

        CoinUserLoader.getInstance().addCoin(code, new MarketSaveCallback(this, savedCodes));
    }
}
