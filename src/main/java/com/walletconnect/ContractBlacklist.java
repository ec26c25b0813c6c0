package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;

/**
 * Asks the server whether the contract a dapp calls is on its list of risky contracts. The answer
 * comes on the main thread.
 */
public class ContractBlacklist {
    public interface Callback {
        void onError(RetrofitError error);

        void onResult(boolean isWarn);
    }

    public static void check(final String coinCode, final String contract, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean warn = ApiClient2.getService(EthereumService.class)
                            .isBlacklistContract(coinCode.toLowerCase(), contract).getResult();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(warn);
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }
}
