/*
 * Declares Retrofit endpoints for delegated resource fees: three system config reads, plus a
 * per-coin status that is read by GET and switched by PUT on the same path. Each config reply
 * carries a value field, which SerializedName maps to per or enable.
 */
package com.melrofen.api.service;

import com.google.gson.annotations.SerializedName;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.eos.ForgetModeBalance;
import com.melrofen.model.eos.ForgetModeTickerJson;
import com.melrofen.util.Utils;

import java.io.Serializable;

public interface EosForgetModeService {
    @GET("system/config/eos_resource_delegate_instant")
    InstantOrCoinSwapEnabled getInstantOrderEnabled();

    @GET("system/config/eos_resource_delegate_account")
    Permission getPermission();

    @GET("{coin_code}/fee/delegate/status")
    ForgetModeBalance getDelegateBalance(@Path("coin_code") String coinCode);

    @PUT("{coin_code}/fee/delegate/status")
    @FormUrlEncoded
    BooleanResult setDelegateStatus(@Path("coin_code") String coinCode, @Field("open") int open);

    @GET("system/config/eos_resource_delegate_price")
    ForgetModeTickerJson getTicker();

    class Permission implements Serializable {
        @SerializedName("value")
        private String per;

        public String getPer() {
            return per;
        }
    }

    class InstantOrCoinSwapEnabled implements Serializable {
        @SerializedName("value")
        private String enable;

        public boolean isEnabled() {
            // Only text that Integer.valueOf reads as 1 enables; empty text gives false, and
            // non-numeric text throws NumberFormatException.
            return !Utils.isEmpty(enable) && Integer.valueOf(enable) == 1;
        }
    }
}
