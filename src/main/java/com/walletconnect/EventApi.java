package com.walletconnect;

import com.melrofen.api.result.BooleanResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Usage events the app reports, such as opening a DApp.
 */
public interface EventApi {
    /** params is the event's details as JSON text. */
    @POST("event")
    @FormUrlEncoded
    BooleanResult trackEvent(@Field("name") String name, @Field("params") String params);
}
