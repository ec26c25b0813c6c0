/*
 * Runs after the quote-coin import. On success it starts importing the stock coin for the order
 * type with NestedPairCallback; on failure it calls onEmpty without trying the stock coin.
 */
package com.walletconnect;

import com.melrofen.model.User;

public class ReversePairCallback implements AccountLoginFlow.ResultListener {
    final QuoteRunnable quote;

    public ReversePairCallback(QuoteRunnable quote) {
        this.quote = quote;
    }

    @Override
    public void onResult(boolean isSuccess, User user) {
        if (isSuccess) {
            String stockCode = this.quote.resolve.market.getStockCoinCode(this.quote.resolve.type);
            BaseExchangeActivity.getReverseQuoteApi(this.quote.resolve.activity).startImport(stockCode, false, new NestedPairCallback(this));
        } else {
            this.quote.resolve.callback.onEmpty();
        }
    }
}
