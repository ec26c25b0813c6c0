package com.melrofen.util;

import android.content.Context;

import com.melrofen.model.exchange.ExchangeMarkets;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.MainHandler;

/**
 * Trade configuration the screens need before they open: the coin-to-coin exchange markets, as
 * stored in the settings ("markets", which the exchange notifications read too).
 */
public class ConfigureApiUtil {
    private static final ConfigureApiUtil INSTANCE = new ConfigureApiUtil();

    public interface Callback {
        /** On the main thread; markets is null when none are stored or they can't be read. */
        void onMarketsLoaded(boolean cached, ExchangeMarkets markets);
    }

    public static ConfigureApiUtil getInstance() {
        return INSTANCE;
    }

    /** Hands the stored markets to the callback; useCache is true for the stored copy. */
    public void fetchMarkets(Context context, final boolean useCache, final Callback callback) {
        ExchangeMarkets markets = null;
        String json = new AppPreferences_(context).getMarketsPref().getOr("");
        if (!Utils.isEmpty(json)) {
            try {
                markets = ApiClient2.gson.fromJson(json, ExchangeMarkets.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final ExchangeMarkets result = markets;
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onMarketsLoaded(useCache && result != null, result);
            }
        });
    }
}
