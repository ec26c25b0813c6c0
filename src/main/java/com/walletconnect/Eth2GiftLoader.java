/*
 * Fetches the ETH2 gift status on a newly started thread and reports exactly one of three
 * outcomes. Callbacks run on that worker thread, so UI work in them must be posted to the main
 * thread.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.eth2.Eth2Gift;

public class Eth2GiftLoader {

    public interface GiftCallback {
        void onGiftReceived(Eth2Gift gift);
        void onNoGift();
        void error(String errorMsg);
    }

    public static void load(GiftCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Eth2Gift gift = ApiClient2.getService(Eth2Service.class).getEth2Gift();
                    if (gift.hasGift()) {
                        callback.onGiftReceived(gift);
                    } else {
                        callback.onNoGift();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // Only RetrofitError is caught; ApiErrorParser turns it into the message
                    // handed to error().
                    callback.error(ApiErrorParser.getErrorMessage(e));
                }
            }
        }).start();
    }
}
