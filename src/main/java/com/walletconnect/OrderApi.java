package com.walletconnect;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.Order;

/**
 * Endpoints for OTC orders, multisig and plain: the order itself and the steps each side takes on
 * it. Order actions put the order id into the {id} path segment and send coin_code and
 * otc_order_id with it, as OtcInstantApi does for instant orders.
 */
public interface OrderApi {
    @GET("ex/otc/order/{id}")
    MultisigOrder getOrder(@Path("id") int otcOrderId, @Query("coin_code") String coinCode);

    /** The same order read as a fiat trade (OTC) order: its ad, its users and its state. */
    @GET("ex/otc/order/{id}")
    Order getOtcOrder(@Path("id") int id, @Query("coin_code") String coinCode);

    /** The ad owner accepts a new order. */
    @POST("ex/otc/order/{id}/accept")
    @FormUrlEncoded
    BooleanResult acceptOrder(@Path("id") int id, @Field("coin_code") String coinCode, @Field("otc_order_id") int otcOrderId);

    /** The ad owner refuses a new order. */
    @POST("ex/otc/order/{id}/refuse")
    @FormUrlEncoded
    BooleanResult refuseOrder(@Path("id") int id, @Field("coin_code") String coinCode, @Field("otc_order_id") int otcOrderId);

    /** The buyer marks the order paid. */
    @POST("ex/otc/order/{id}/paid")
    @FormUrlEncoded
    BooleanResult saveOrderNote(@Path("id") int id, @Field("coin_code") String coinCode, @Field("otc_order_id") int otcOrderId);

    /** The seller confirms the money arrived, which releases the coins. */
    @POST("ex/otc/order/{id}/received")
    @FormUrlEncoded
    BooleanResult saveOrderState(@Path("id") int id, @Field("coin_code") String coinCode, @Field("otc_order_id") int otcOrderId);

    /** The seller gives the buyer more hours to pay; hoursIndex is the choice picked in the extension dialog. */
    @POST("ex/otc/order/{id}/extension")
    @FormUrlEncoded
    BooleanResult saveOrderWithIndex(@Path("id") int id, @Field("coin_code") String coinCode, @Field("index") int hoursIndex, @Field("otc_order_id") int otcOrderId);

    /** Asks the platform to step in. */
    @POST("ex/otc/order/{id}/interfere/request")
    @FormUrlEncoded
    BooleanResult settleOrder(@Path("id") int id, @Field("coin_code") String coinCode, @Field("otc_order_id") int otcOrderId);

    /** Accepts the other side's request for the platform to step in. */
    @POST("ex/otc/order/{id}/interfere/accept")
    @FormUrlEncoded
    BooleanResult saveOrderDetail(@Path("id") int id, @Field("coin_code") String coinCode, @Field("otc_order_id") int otcOrderId);

    /** Takes the platform's decision (return or release) once it has stepped in. */
    @POST("ex/otc/order/{id}/interfere/return")
    @FormUrlEncoded
    BooleanResult saveOrder(@Path("id") int id, @Field("coin_code") String coinCode, @Field("otc_order_id") int otcOrderId);

    /** Comments on the finished order. */
    @POST("ex/otc/order/{id}/comment")
    @FormUrlEncoded
    BooleanResult submitOrder(@Path("id") int id, @Field("coin_code") String coinCode, @Field("content") String content);

    /** Cancels the order, with the reason when one is given. */
    @POST("ex/otc/order/{id}/cancel")
    @FormUrlEncoded
    BooleanResult cancelOrder(@Path("id") int id, @Field("coin_code") String coinCode, @Field("reason") String reason);
}
