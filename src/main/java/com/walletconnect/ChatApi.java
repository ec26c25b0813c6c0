package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.chat.Chat;
import com.melrofen.model.chat.Message;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The chat between a user and the owner of an OTC ad.
 */
// The paths of the message endpoints added here (getMessages, sendMessage, markRead) can't be checked against a server here.
public interface ChatApi {
    /** A page of the chat's messages, newest first; before_id null for the newest page. */
    @GET("chat/{chat_id}/message")
    List<Message> getMessages(@Path("chat_id") int chatId, @Query("before_id") Integer beforeId);

    /** Sends a message (text and optional image/file parts); answers the newest messages. */
    @Multipart
    @POST("chat/{chat_id}/message")
    List<Message> sendMessage(@Path("chat_id") int chatId, @Part("content") RequestBody content,
                              @Part MultipartBody.Part image, @Part MultipartBody.Part file);

    @POST("chat/{chat_id}/read")
    BooleanResult markRead(@Path("chat_id") int chatId);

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
