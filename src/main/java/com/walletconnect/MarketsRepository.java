package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.markets.Markets;
import com.melrofen.model.markets.MarketsResult;

import java.util.HashMap;

/**
 * The market tickers the markets search looks through, keyed by symbol. Loads on the calling
 * thread (the search calls it from its @Background task) and keeps the last good result.
 */
public class MarketsRepository {

    public interface MarketsCallback {
        void onSuccess(HashMap<String, Markets> result);

        void onFailure(RetrofitError error);
    }

    private static final MarketsRepository INSTANCE = new MarketsRepository();

    private HashMap<String, Markets> markets;

    public static MarketsRepository getInstance() {
        return INSTANCE;
    }

    public void loadMarkets(MarketsCallback callback) {
        try {
            MarketsResult result = ApiClient2.getService(MarketApi.class).getHuobiTicker();
            HashMap<String, Markets> map = new HashMap<>();
            if (result != null && result.getData() != null) {
                for (Markets market : result.getData()) {
                    if (market != null && market.getSymbol() != null) {
                        map.put(market.getSymbol(), market);
                    }
                }
            }
            synchronized (this) {
                markets = map;
            }
            callback.onSuccess(map);
        } catch (RetrofitError e) {
            callback.onFailure(e);
        }
    }
}
