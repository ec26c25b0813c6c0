package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.membership.MembershipOrder;
import com.melrofen.model.swap.SwapSaving;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's membership: what it offers and costs, and the orders that pay for months of it.
 */
public interface MembershipService {
    @GET("membership/info")
    MembershipInfo getMembershipInfo(@Query("type") int type);

    /** The user's membership payments, newest first; last_id pages on after that order (null for the first page). */
    @GET("membership/orders")
    List<MembershipOrder> getOrders(@Query("last_id") Long lastId);

    @GET("membership/order/{order_id}")
    MembershipOrder getOrder(@Path("order_id") long orderId);

    /** What the membership has saved the user on swap fees. */
    @GET("membership/swap/saving")
    SwapSaving getSwapSaving();

    /** The unsigned transaction that pays for the months, from the given address. */
    @GET("membership/{coin_code}/tx")
    TxService.TxSigningInfo getPaymentTx(@Path("coin_code") String coinCode, @Query("address") String address, @Query("months") int months,
                                         @Query("use_resource") boolean useResource);

    /**
     * An order paid by a signed transaction: signedTx for one paid with the account's own
     * resources, tx for one whose fee the server covers.
     */
    @POST("membership/{coin_code}/order")
    @FormUrlEncoded
    MembershipOrder createOrder(@Path("coin_code") String coinCode, @Field("months") int months, @Field("address") String address,
                                @Field("signed_tx") String signedTx, @Field("tx") String tx);

    /** An order paid by an account transfer already made: nonce and address identify it. */
    @POST("membership/{coin_code}/order/account")
    @FormUrlEncoded
    MembershipOrder createAccountOrder(@Path("coin_code") String coinCode, @Field("months") int months, @Field("nonce") Long nonce,
                                       @Field("address") String address, @Field("fee_limit") Long feeLimit, @Field("pay_coin_code") String payCoinCode);
}
