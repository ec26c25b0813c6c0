package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.model.CoinAssetsInfo;

/**
 * Fetches the PieBank deposit limits and hints (forbidden or reminder messages) before a
 * recharge. onStart runs on the caller's thread; onSuccess and onError on the main thread.
 */
public class CoinAssetsInfoLoader {
    public static CoinAssetsInfoLoader instance;

    public interface Callback {
        void onStart();

        void onSuccess(CoinAssetsInfo info);

        void onError();
    }

    public static synchronized CoinAssetsInfoLoader getInstance() {
        if (instance == null) {
            instance = new CoinAssetsInfoLoader();
        }
        return instance;
    }

    public void load(final Callback callback) {
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // out 0: the deposit side.
                    final CoinAssetsInfo info = ApiClient2.getService(CoinAssetsService.class).getAssetsInfo(0);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (info != null) {
                                callback.onSuccess(info);
                            } else {
                                callback.onError();
                            }
                        }
                    });
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        }).start();
    }
}
