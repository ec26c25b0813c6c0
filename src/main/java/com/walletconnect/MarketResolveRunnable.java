/*
 * Runs on the thread started by resolveMarket. It picks the money coin code for the market and
 * order type, returns early when nothing needs importing, and otherwise hands that code to
 * CheckMarketRunnable and QuoteRunnable.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.ExchangeOrder;

/**
 * 解析市场的计价币种，并确保所需币种已导入。
 */
public class MarketResolveRunnable implements Runnable {

    final BaseExchangeActivity activity;
    final ExchangeMarkets.Market market;
    final ExchangeOrder.Type type;
    final MarketCallback callback;

    public MarketResolveRunnable(final BaseExchangeActivity activity, final ExchangeMarkets.Market market,
                          final ExchangeOrder.Type type, final MarketCallback callback) {
        this.activity = activity;
        this.market = market;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        String code = market.getMoneyCoinCode(type);
        // When the money coin is the stock coin itself and the market supports the stock bank, no
        // import is needed and the callback gets onLoaded(null).
        if (market.getStock().equals(code) && market.supportsStockBank()) {
            callback.onLoaded(null);
            return;
        }

        // ckb 兼容
        if(CoinHelper.isCkbChain(code)) {
            // Every CKB-chain code collapses to the single CKB code, so both follow-up runnables
            // work on one code.
            code = Coin.CKB.getCode();
        }
        BaseExchangeActivity.startResolve(activity, new CheckMarketRunnable(this, code), new QuoteRunnable(this, code));
    }
}
