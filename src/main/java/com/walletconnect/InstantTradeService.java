package com.walletconnect;

import com.melrofen.model.InstantOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Instant trade orders. The paths of these endpoints are worked out from their names and can't be
 * checked against a server here.
 */
public interface InstantTradeService {
    @GET("{coin_code}/instant/order/{order_id}")
    InstantOrder getOrder(@Path("coin_code") String coinCode, @Path("order_id") int orderId);

    @POST("{coin_code}/instant/order/paid/{order_id}")
    @FormUrlEncoded
    InstantOrder paid(@Path("coin_code") String coinCode, @Path("order_id") int orderId, @Field("instant_order_id") int paidOrderId);

    @POST("{coin_code}/instant/order/received/{order_id}")
    @FormUrlEncoded
    InstantOrder confirmReceived(@Path("coin_code") String coinCode, @Path("order_id") int orderId, @Field("instant_order_id") int receivedOrderId);
}
