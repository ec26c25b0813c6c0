package com.walletconnect;

import java.io.Serializable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The fee rate the server recommends for a transaction of a coin, per kilobyte.
 */
public interface FeeApi {
    /** For BTC (and Omni tokens, which move on BTC transactions). */
    @GET("tx/fee")
    FeeInfo getBtcFee();

    @GET("{coin_code}/tx/fee")
    FeeInfo getFee(@Path(value = "coin_code", encoded = true) String coinCode);

    class FeeInfo implements Serializable {
        private long fee;

        /** The fee per kilobyte, in the coin's smallest unit. */
        public long getFee() {
            return fee;
        }
    }
}
