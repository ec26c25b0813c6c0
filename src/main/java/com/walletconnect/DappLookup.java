package com.walletconnect;

import com.melrofen.model.dapp.Dapp;

/**
 * Finds the DApp the server knows at an address. The answer comes on the main thread.
 */
public class DappLookup {
    public interface Callback {
        void onFound(Dapp model);

        void onError(Exception e);
    }

    public static void find(final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Dapp dapp = null;
                Exception error = null;
                try {
                    dapp = ApiClient2.getService(DappService.class).findDapp(url);
                    if (dapp == null) {
                        error = new IllegalStateException("No DApp at " + url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e;
                }
                final Dapp found = dapp;
                final Exception failure = error;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(failure);
                        } else {
                            callback.onFound(found);
                        }
                    }
                });
            }
        }).start();
    }
}
