/*
 * Retrofit interface for pie purchases: listing purchases by product, fetching one by id, marking
 * one transferred, and paging its comments.
 */
package com.walletconnect;

import com.melrofen.model.piepurchase.PiePurchaseComment;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.model.PiePurchase;

import java.util.List;

public interface PiePurchaseApi {
    @GET("purchase/pie")
    List<PiePurchase> listPiePurchases(@Query("pie_product_id") int productId);

    @GET("product/purchase/{id}")
    PiePurchase getPiePurchase(@Path("id") int id);

    /**
     * The purchase id is passed twice as separate arguments, once in the form body and once in the
     * URL path.
     */
    @FormUrlEncoded
    @POST("product/purchase/transferred/{id}")
    PiePurchase markPurchaseTransferred(@Field("id") int fieldId, @Path("id") int pathId);

    /**
     * The comments on a purchase, a page older than lastId (null: the first page).
     *
     */
    @GET("product/purchase/{id}/comments")
    List<PiePurchaseComment> getComments(@Path("id") int id, @Query("last_id") Integer lastId);
}
