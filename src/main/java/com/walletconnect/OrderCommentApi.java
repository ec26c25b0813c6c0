package com.walletconnect;

import com.melrofen.model.OrderComment;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The messages exchanged on a fiat trade order. Paths follow OrderApi (ex/otc/order/{id}) and
 * BankVideoApi (puretrade/order/{order_id}); the exact paths are not known.
 */
public interface OrderCommentApi {
    /** One page (from 1) of the order's messages, oldest first. */
    @GET("ex/otc/order/{id}/comments")
    List<OrderComment> listOtcComments(@Path("id") int orderId, @Query("coin_code") String coinCode, @Query("page") int page);

    @POST("ex/otc/order/{id}/comments")
    @FormUrlEncoded
    OrderComment sendOtcComment(@Path("id") int orderId, @Field("coin_code") String coinCode, @Field("content") String content,
                                @Field("image_url") String imageUrl, @Field("image_suffix") String imageSuffix);

    @GET("puretrade/order/{order_id}/comments")
    List<OrderComment> listPureTradeComments(@Path("order_id") int orderId, @Query("page") int page);

    @POST("puretrade/order/{order_id}/comments")
    @FormUrlEncoded
    OrderComment sendPureTradeComment(@Path("order_id") int orderId, @Field("content") String content,
                                      @Field("image_url") String imageUrl, @Field("image_suffix") String imageSuffix);
}
