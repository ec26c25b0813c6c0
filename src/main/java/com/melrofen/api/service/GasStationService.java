/*
 * Declares Retrofit endpoints for gas station instant orders: payment method and price lists,
 * creating an order, reading orders and confirming payment. Several paths place the coin code
 * directly before "instant", with no separator between them.
 */
package com.melrofen.api.service;

import com.google.gson.annotations.SerializedName;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.model.AdPrice;
import com.melrofen.model.GasStationTicker;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.gasstation.GasStationOrder;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public interface GasStationService {
    /**
     * coinCode is inserted unencoded right before "instant", so it must end with "/" for that
     * segment to stand apart, e.g. "eth/" gives eth/instant/order/paid/7; the order id goes both
     * in the path and in the form.
     */
    @POST("{coin_code}instant/order/paid/{instant_order_id}")
    @FormUrlEncoded
    InstantOrder confirmInstantPayment(@Path(value = "coin_code", encoded = true) String coinCode
            , @Path("instant_order_id") int instantOrderId
            , @Field("instant_order_id") int paidOrderId);

    @GET("{coin_code}instant/order/{order_id}")
    GasStationOrder getInstantOrder(@Path(value = "coin_code", encoded = true) String coinCode, @Path("order_id") int orderId);

    @GET("v1/third/station/payment")
    List<PaymentMethod> getPaymentMethods();

    /**
     * A null orderId leaves instant_order_id out of the URL.
     */
    @GET("{coin_code}/instant/station/order")
    List<GasStationOrder> getStationOrders(@Path("coin_code") String coinCode, @Query("instant_order_id") Integer orderId);

    @POST("{coin_code}instant/ad/station/order")
    @FormUrlEncoded
    GasStationOrder createStationOrder(@Path(value = "coin_code", encoded = true) String coinCode, @Field("pay_info") String payInfo, @Field("vol") BigInteger vol, @Field("eth_address") String ethAddress, @Field("receive_type") int receiveType, @Field("pay_type") int payType);

    @GET("instant/station/prices")
    GasStationTicker getStationPrices(@Query("coin_code") String coinCode);

    /**
     * A pay type together with its method, which is read from payment_method_id.
     */
    public static class PaymentMethod implements Serializable {
        private int payType;
        @SerializedName("payment_method_id")
        private AdPrice.PaymentMethod paymentMethod;

        public int getPayType() {
            return payType;
        }

        public AdPrice.PaymentMethod getPaymentMethod() {
            return paymentMethod;
        }

        /** The same pay type and method: a reloaded list still holds the chosen pay way. */
        @Override
        public boolean equals(Object o) {
            return o instanceof PaymentMethod && ((PaymentMethod) o).payType == payType && ((PaymentMethod) o).paymentMethod == paymentMethod;
        }

        @Override
        public int hashCode() {
            return payType;
        }
    }
}
