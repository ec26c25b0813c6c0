package com.walletconnect;

import com.melrofen.model.chat.Chat;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The chat between a user and the owner of an OTC ad.
 */
public interface ChatApi {
    /** The chat about the ad; the server opens one when there is none yet. */
    @POST("chat/ad/{ad_id}")
    Chat createChat(@Path("ad_id") String adId);

    @GET("chat/ad/{ad_id}")
    Chat getChat(@Path("ad_id") String adId);

    /** Same endpoint as getChat. */
    @GET("chat/ad/{ad_id}")
    Chat getAdChat(@Path("ad_id") String adId);

    /** Same endpoint as getChat. */
    @GET("chat/ad/{ad_id}")
    Chat getChatByAdId(@Path("ad_id") String adId);
}
