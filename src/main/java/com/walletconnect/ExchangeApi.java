/*
 * Retrofit endpoints for exchange markets, pending and finished orders, order details, order
 * creation and cancellation, and balance history. Paged calls take a nullable offset and a
 * required limit.
 */
package com.walletconnect;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.model.ex.ExFlow;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.ExOrder;
import com.melrofen.model.ex.ExOrderDetail;
import com.melrofen.model.ex.MarketType;

import java.util.ArrayList;

public interface ExchangeApi {
    @GET("x/markets")
    ArrayList<ExMarket> getMarkets();

    @GET("x/{market}/order/pending")
    ExOrder getPendingOrders(@Path("market") String market, @Query("offset") Integer offset, @Query("limit") int limit);

    @POST("x/{market}/order/{orderId}/cancel")
    @FormUrlEncoded
    ExOrder.ExRecord cancelOrder(@Path("market") String market, @Path("orderId") int orderId, @Field("orderId") int formOrderId, @Query("sign_msg_bithd") String signMsgBithd);

    @POST("x/{market}/order/create")
    @FormUrlEncoded
    ExOrder.ExRecord createOrder(@Path("market") String market, @Field("side") int side, @Field("amount") String amount, @Field("price") String price, @Field("double_checked") int doubleChecked, @Field("use_unconfirmed") int useUnconfirmed, @Query("sign_msg_bithd") String signMsgBithd);

    @GET("x/{market}/order/finished")
    ExOrder getFinishedOrders(@Path("market") String market, @Query("offset") Integer offset, @Query("limit") int limit);

    @GET("x/{market}/order/{orderId}/details")
    ExOrderDetail getOrderDetails(@Path("market") String market, @Path("orderId") int orderId, @Query("offset") Integer offset, @Query("limit") int limit);

    @GET("x/type/{type_name}/markets")
    ArrayList<ExMarket> getMarketsByType(@Path("type_name") String typeName);

    @GET("x/types")
    ArrayList<MarketType> getMarketTypes();

    @GET("x/balance/history")
    ExFlow getBalanceHistory(@Query("coin_code") String coinCode, @Query("offset") Integer offset, @Query("limit") int limit);
}
