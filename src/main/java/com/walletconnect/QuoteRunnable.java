/*
 * Imports the coins a market needs. A BTC quote leads straight to importing the stock coin; any
 * other quote is imported first, and ReversePairCallback then imports the stock coin.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;

/**
 * 报价货币导入任务
 */
public class QuoteRunnable implements Runnable {

    final MarketResolveRunnable resolve;
    final String code;

    public QuoteRunnable(MarketResolveRunnable resolve, String code) {
        this.resolve = resolve;
        this.code = code;
    }

    @Override
    public void run() {
        if (code.toUpperCase().equals(Coin.BTC.code)) {
            String stockCode = resolve.market.getStockCoinCode(resolve.type);
            BaseExchangeActivity.getBtcQuoteApi(resolve.activity).startImport(stockCode, false, new MarketPairCallback(this));
            return;
        }

        BaseExchangeActivity.getQuoteApi(resolve.activity).startImport(code, false, new ReversePairCallback(this));
    }
}
