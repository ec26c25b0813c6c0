package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;

/**
 * Asks the server whether a transaction's recipient is a known scam address. The answer comes on
 * the main thread.
 */
public class AddressChecker {
    public interface AddressCheckCallback {
        void onCheckResult(boolean isAddressBlacklist);

        void onCheckFailed(RetrofitError error);
    }

    public static void checkAddress(final String chainCode, final String address, final AddressCheckCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean blacklisted = ApiClient2.getService(EthereumService.class)
                            .isBlacklistAddress(chainCode.toLowerCase(), address).getResult();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCheckResult(blacklisted);
                        }
                    });
                } catch (final RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCheckFailed(e);
                        }
                    });
                }
            }
        }).start();
    }
}
