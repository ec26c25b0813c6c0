package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.Dc.DCMarginCall;
import com.melrofen.model.Dc.DCMessage;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's messages of the digital-currency lending (DC) service, and the margin calls they
 * announce.
 */
public interface DCMessageApi {
    /** The DC home summary. */
    @GET("dc/overview")
    com.melrofen.model.Dc.DCOverview getOverview();

    @GET("dc/message")
    List<DCMessage> getMessages(@Query("page") Integer page);

    /** sign_msg_bithd is the hardware wallet's signature of the request, empty for others. */
    @POST("dc/message/{message_id}/read")
    @FormUrlEncoded
    BooleanResult markRead(@Path("message_id") String messageId, @Field("sign_msg_bithd") String signMsgBithd);

    @GET("dc/margin/call/{margin_call_id}")
    DCMarginCall getMarginCall(@Path("margin_call_id") Integer marginCallId);

    /** Adds margin (the amount as typed) to answer the call. */
    @POST("dc/margin/call/{margin_call_id}")
    @FormUrlEncoded
    BooleanResult addMargin(@Field("amount") String amount, @Path("margin_call_id") Integer marginCallId);
}
