package com.walletconnect;

import com.melrofen.api.result.AdPost;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.VipOtcDepth;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.User;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The VIP room of OTC trading: its traders, its order book, and the user's own ads there. The
 * source names the app the request comes from.
 *
 */
public interface VipOtcService {
    /** A page of VIP traders after since_id (null for the first page). */
    @GET("vip/users")
    List<User> getVipUsers(@Query("since_id") Integer sinceId);

    /** As getVipUsers(Integer), with the cursor taken from User.getId(). */
    @GET("vip/users")
    List<User> getVipUsers(@Query("since_id") Long sinceId);

    /** A page of the user's own VIP ads after since_id (null for the first page). */
    @GET("vip/otc/ads/mine")
    List<com.melrofen.model.Ad> getMyVipAds(@Query("since_id") String sinceId);

    /** A VIP ad with the other open ads of its owner (the ad itself first). */
    @GET("vip/otc/ad/{ad_id}")
    List<com.melrofen.model.Ad> getVipAdDetail(@Path("ad_id") int adId);

    @GET("vip/otc/depth")
    VipOtcDepth getVipOtcDepth();

    @POST("vip/otc/ad/{ad_id}/close")
    @FormUrlEncoded
    BooleanResult closeAd(@Path("ad_id") String adId, @Field("source") String source);

    @POST("vip/otc/ad/{ad_id}/reopen")
    @FormUrlEncoded
    BooleanResult reopenAd(@Path("ad_id") String adId, @Field("source") String source);

    @POST("vip/otc/ad")
    BooleanResult createVipAd(@Body AdPost adPost);

    @POST("vip/otc/ad/{ad_id}")
    BooleanResult updateVipAd(@Path("ad_id") String adId, @Body AdPost adPost);

    @POST("vip/otc/ad/{ad_id}/order")
    @FormUrlEncoded
    MultisigOrder createVipOrder(@Path("ad_id") String adId, @Field("vol") String vol);
}
