package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.model.CoinAssetsBalance;

/**
 * Loads the PieBank balance of one coin (ex/{coin}/asset) on a worker thread. onLoading is told
 * before the request, then onSuccess or onError, all on the main thread.
 */
public class BalanceFetcher {
    public interface Callback {
        void onLoading();

        void onError();

        void onSuccess(CoinAssetsBalance balance);
    }

    private static BalanceFetcher instance;

    public static synchronized BalanceFetcher getInstance() {
        if (instance == null) {
            instance = new BalanceFetcher();
        }
        return instance;
    }

    public void fetch(final String coinCode, final Callback callback) {
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onLoading();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                CoinAssetsBalance balance = null;
                try {
                    balance = ApiClient2.getService(CoinAssetsService.class).getBalance(coinCode);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                final CoinAssetsBalance result = balance;
                MainHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError();
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }
}
