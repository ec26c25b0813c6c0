package com.walletconnect;

import com.melrofen.api.RetrofitError;

/**
 * Asks the server whether a dapp's address is flagged before the dapp opens. The callback runs on
 * the main thread: onContinue when nothing is flagged, onRiskResult(true, type) when it is, and
 * onRiskResult(false, null) when the check could not be made.
 */
public class DAppRiskChecker {
    public interface Callback {
        void onContinue();

        void onRiskResult(boolean risky, String riskType);
    }

    public static void check(final String url, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final DappService.DappRisk risk = ApiClient2.getService(DappService.class).checkDappRisk(url);
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (risk == null || !risk.risky) {
                                callback.onContinue();
                            } else {
                                callback.onRiskResult(true, risk.riskType);
                            }
                        }
                    });
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRiskResult(false, null);
                        }
                    });
                }
            }
        }).start();
    }
}
