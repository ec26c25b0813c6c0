/*
 * Base for exchange screens that owns one preference store and one AccountLoginFlow, and exposes
 * them to the market-resolution runnables through static accessors. resolveMarket starts
 * MarketResolveRunnable on a new thread. That runnable reaches startResolve, which hands
 * CheckMarketRunnable and QuoteRunnable to runByLoginState; those runnables read and write prefs,
 * call the login flow, and finally answer through the caller's MarketCallback. Subclasses supply
 * updateViews, which refreshView calls after a failed coin save.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.model.exchange.ExchangeOrder;

/**
 * 币币市场基类。
 */
public abstract class BaseExchangeActivity extends BithdSigningActivity {
    /**
     * Built from AppContext.context when the activity is constructed; getPrefs and
     * getPrefsForWrite both return this same instance.
     */
    public AppPreferences_ prefs = new AppPreferences_(AppContext.context);
    /** Imports and logs in the coins of a market before it is traded. */
    public AccountLoginFlow accountLoginFlow = new AccountLoginFlow(this);

    /** Brings the screen in line with the current market and coins. */
    public abstract void updateViews();

    public static AppPreferences_ getPrefs(BaseExchangeActivity activity) {
        return activity.prefs;
    }

    public static AppPreferences_ getPrefsForWrite(BaseExchangeActivity activity) {
        return activity.prefs;
    }

    public static void refreshView(BaseExchangeActivity activity) {
        activity.updateViews();
    }

    /**
     * The four login-flow accessors all return the single accountLoginFlow field, so the BTC,
     * direct, reverse and user imports share one flow object.
     */
    public static AccountLoginFlow getBtcQuoteApi(BaseExchangeActivity activity) {
        return activity.accountLoginFlow;
    }

    public static AccountLoginFlow getQuoteApi(BaseExchangeActivity activity) {
        return activity.accountLoginFlow;
    }

    public static AccountLoginFlow getReverseQuoteApi(BaseExchangeActivity activity) {
        return activity.accountLoginFlow;
    }

    public static AccountLoginFlow getUserQuoteApi(BaseExchangeActivity activity) {
        return activity.accountLoginFlow;
    }

    /**
     * tokenRunnable receives the CheckMarketRunnable and resolveRunnable the QuoteRunnable built
     * in MarketResolveRunnable; both pass on unchanged.
     */
    public static void startResolve(BaseExchangeActivity activity, Runnable tokenRunnable, Runnable resolveRunnable) {
        activity.runByLoginState(tokenRunnable, resolveRunnable);
    }

    /**
     * 判断币种是否可用：BTC 直接可用，其余币种导入成功后可用。
     */
    public void verifyCoinAvailable(final String code, final Runnable availableRunnable, final Runnable unavailableRunnable) {

        // Both runnables run off the calling thread: directly on this worker for BTC, otherwise
        // from the import listener. A null code throws NullPointerException here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(code.toUpperCase().equals(Coin.BTC.code)) {
                    availableRunnable.run();
                    return;
                }

                final AccountLoginFlow loginFlow = getUserQuoteApi(BaseExchangeActivity.this);
                loginFlow.startImport(code, false, new AccountLoginFlow.ResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, User user) {
                        Runnable runnable = isSuccess ? availableRunnable : unavailableRunnable;
                        runnable.run();
                    }
                });
            }
        }).start();
    }

    /**
     * 解析并传递市场信息。
     */
    public void resolveMarket(final ExchangeMarkets.Market market, final ExchangeOrder.Type type, final MarketCallback callback) {
        // Nothing waits for this thread; results arrive only through callback.
        Runnable resolveRunnable = new MarketResolveRunnable(this, market, type, callback);
        Thread t = new Thread(resolveRunnable);
        t.start();
    }

    public void initViews() {}
}
