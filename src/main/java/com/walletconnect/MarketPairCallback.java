/*
 * Ends the BTC-quote path of QuoteRunnable: a successful stock import passes its user to the
 * resolve's onLoaded, and a failed one calls onEmpty.
 */
package com.walletconnect;

import com.melrofen.model.User;

public class MarketPairCallback implements AccountLoginFlow.ResultListener {
    private final QuoteRunnable quote;

    public MarketPairCallback(QuoteRunnable quote) {
        this.quote = quote;
    }

    @Override
    public void onResult(boolean isSuccess, User user) {
        if(isSuccess) {
            quote.resolve.callback.onLoaded(user);
        } else {
            quote.resolve.callback.onEmpty();
        }
    }
}
