package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;

/**
 * Reads the balance the server holds for an address of a coin (a token is named by its coin code;
 * contract names it as well). The request runs on its own thread; the callback is told on the
 * main thread: onStart before the request, then onSuccess with the balance or onFailure.
 */
public class BalanceLoader {

    public interface BalanceCallback {
        void onStart();

        void onFailure();

        void onSuccess(EthereumService.Balance balance);
    }

    public static void load(final String coinCode, final String address, final String contract, final BalanceCallback callback) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                EthereumService.Balance balance = null;
                try {
                    balance = ApiClient2.getService(EthereumService.class).getMultipleBalance(coinCode, address);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                final EthereumService.Balance result = balance;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure();
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    public static void loadBalance(String coinCode, String address, String contract, BalanceCallback callback) {
        load(coinCode, address, contract, callback);
    }

    public static void loadTokenBalance(String coinCode, String address, String contract, BalanceCallback callback) {
        load(coinCode, address, contract, callback);
    }

    public static void checkBalance(String coinCode, String address, String contract, BalanceCallback callback) {
        load(coinCode, address, contract, callback);
    }
}
