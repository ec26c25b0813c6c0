package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.VipOtcDepth;
import com.melrofen.model.User;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The VIP room of OTC trading: its traders, its order book, and the user's own ads there. The
 * source names the app the request comes from.
 */
public interface UserService2 {
    /** A page of VIP traders after since_id (null for the first page). */
    @GET("vip/users")
    List<User> getVipUsers(@Query("since_id") Integer sinceId);

    @GET("vip/otc/depth")
    VipOtcDepth getVipOtcDepth();

    @POST("vip/otc/ad/{ad_id}/close")
    @FormUrlEncoded
    BooleanResult closeAd(@Path("ad_id") String adId, @Field("source") String source);

    @POST("vip/otc/ad/{ad_id}/reopen")
    @FormUrlEncoded
    BooleanResult reopenAd(@Path("ad_id") String adId, @Field("source") String source);
}
