package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The account calls made with a given token (ApiClient2.getServiceForUrl), while recovering or
 * switching accounts. The path of the added register endpoint can't be checked against a server
 * here.
 */
public interface UserApi {
    @GET("user")
    User getUser();

    /** Whether the xpub's account may be wiped from the hardware wallet (its owner is signed in). */
    @GET("user/xpub/wipe/verify")
    BooleanResult verifyWipeXpub(@Query("xpub") String xpub);

    /**
     * Registers (or recovers) a hardware wallet's legacy account: its xpub with the BitID password
     * and signature; the device fields describe the app installation.
     */
    @POST("auth/recover")
    @FormUrlEncoded
    UserService.RegisterResult register(@Field("xpub") String xpub, @Field("password") String password, @Field("signature") String signature,
                                        @Field("is_bithd") int isBithd, @Field("app_version") String appVersion,
                                        @Field("device_model") String deviceModel, @Field("os_version") String osVersion,
                                        @Field("device_id") String deviceId, @Field("language") String language);

    /**
     * Recovers an account with its nested (P2SH-P2WPKH) and native (P2WPKH) SegWit keys, each with
     * its BitID signature; the device fields describe the app installation.
     */
    @POST("auth/recover/segwit")
    @FormUrlEncoded
    UserService.RegisterResult registerSegwit(@Field("xpub") String xpub, @Field("password") String password, @Field("signature") String signature,
                                              @Field("P2SHP2WPKH_xpub") String p2shP2wpkhXpub, @Field("P2SHP2WPKH_signature") String p2shP2wpkhSignature,
                                              @Field("P2WPKH_xpub") String p2wpkhXpub, @Field("P2WPKH_signature") String p2wpkhSignature,
                                              @Field("type") int type, @Field("token") String token, @Field("is_bithd") int isBithd,
                                              @Field("app_version") String appVersion, @Field("device_model") String deviceModel, @Field("os_version") String osVersion,
                                              @Field("device_id") String deviceId, @Field("language") String language);
}
