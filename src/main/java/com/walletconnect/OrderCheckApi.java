package com.walletconnect;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.melrofen.api.result.BooleanResult;

/**
 * The steps taken on a fast fiat trade order. Each puts the order id into the {id} path segment
 * and sends coin_code with it; the answer says whether the step was accepted.
 */
public interface OrderCheckApi {
    /** The buyer marks the order paid. */
    @POST("ex/fiat/fast/order/{id}/pay")
    @FormUrlEncoded
    BooleanResult payOrder(@Path("id") int orderId, @Field("coin_code") String coinCode);

    @POST("ex/fiat/fast/order/{id}/cancel")
    @FormUrlEncoded
    BooleanResult cancelOrder(@Path("id") int orderId, @Field("coin_code") String coinCode);

    /** The seller confirms the money arrived. */
    @POST("ex/fiat/fast/order/{id}/confirm")
    @FormUrlEncoded
    BooleanResult confirmReceived(@Path("id") int orderId, @Field("coin_code") String coinCode);
}
