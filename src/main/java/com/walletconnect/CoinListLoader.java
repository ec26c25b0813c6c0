package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.ExAdservice;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the coins traded over the counter (the server's OTC coin codes) and keeps the market
 * exchanges fetched for each coin, which price floating ads.
 */
public class CoinListLoader {
    private static final CoinListLoader INSTANCE = new CoinListLoader();

    /** Called on the main thread: onStart before the request, then onSuccess or onFailure. */
    public interface CoinListCallback {
        void onStart();

        void onFailure();

        void onSuccess(List<Coin> coins);
    }

    public final List<Coin> coins = new ArrayList<>();
    public final Map<String, List<ExAdservice.MarketExchange>> marketExchanges = new HashMap<>();

    public static CoinListLoader getInstance() {
        return INSTANCE;
    }

    /** Fetches the OTC coin list on a worker thread. */
    public void load(final CoinListCallback callback) {
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Coin> loaded = new ArrayList<>();
                try {
                    UserService.ExOtcCoinCodes result = ApiClient2.getService(UserService.class).getExOtcCoinCodes();
                    if (result != null && result.getExOtcCoinCodes() != null) {
                        for (String code : result.getExOtcCoinCodes()) {
                            Coin coin = Coin.fromValue(code);
                            if (coin.code.equalsIgnoreCase(code) && !loaded.contains(coin)) {
                                loaded.add(coin);
                            }
                        }
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                    return;
                }
                synchronized (coins) {
                    coins.clear();
                    coins.addAll(loaded);
                }
                MainHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(loaded);
                    }
                });
            }
        }).start();
    }

    public synchronized void saveMarketExchanges(String coinCode, List<ExAdservice.MarketExchange> exchanges) {
        marketExchanges.put(coinCode.toUpperCase(), new ArrayList<>(exchanges));
    }

    /** The saved exchanges of the coin that quote in the currency (all of them for a null currency). */
    public synchronized List<ExAdservice.MarketExchange> getExchanges(Currency currency, Coin coin) {
        List<ExAdservice.MarketExchange> saved = marketExchanges.get(coin.code.toUpperCase());
        if (saved == null) {
            return null;
        }
        List<ExAdservice.MarketExchange> result = new ArrayList<>();
        for (ExAdservice.MarketExchange exchange : saved) {
            if (currency == null || exchange.getCurrency() == currency) {
                result.add(exchange);
            }
        }
        return result;
    }

    /** The saved exchange of the coin whose id or name is the given code; null if none. */
    public synchronized ExAdservice.MarketExchange findExchange(String exchangeCode, Coin coin) {
        List<ExAdservice.MarketExchange> saved = marketExchanges.get(coin.code.toUpperCase());
        if (saved == null || exchangeCode == null) {
            return null;
        }
        for (ExAdservice.MarketExchange exchange : saved) {
            if (exchangeCode.equals(String.valueOf(exchange.getId())) || exchangeCode.equalsIgnoreCase(exchange.getName())) {
                return exchange;
            }
        }
        return null;
    }
}
