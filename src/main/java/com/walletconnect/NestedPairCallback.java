/*
 * Last step of the non-BTC quote path, after both the quote and stock imports: success passes the
 * stock import's user to onLoaded, and failure calls onEmpty.
 */
package com.walletconnect;

import com.melrofen.model.User;

public class NestedPairCallback implements AccountLoginFlow.ResultListener {
    private final ReversePairCallback reverse;

    public NestedPairCallback(ReversePairCallback reverse) {
        this.reverse = reverse;
    }

    @Override
    public void onResult(boolean isSuccess, User user) {
        if(isSuccess) {
            reverse.quote.resolve.callback.onLoaded(user);
        } else {
            reverse.quote.resolve.callback.onEmpty();
        }
    }
}
