package com.melrofen.api.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Signing in with the cold wallet: the cold device signs the login message (the session nonce
 * paired with the server's), and the xpub it showed becomes the account. An xpub the server
 * already knows logs in; a new one registers, carrying the phone's pending token when there is
 * one.
 */
public interface ColdWalletAuthService {
    @POST("auth/cold/login")
    @FormUrlEncoded
    UserService.RegisterResult loginColdWallet(@Field("xpub") String xpub, @Field("nonce") String nonce,
                                               @Field("signature") String signature, @Field("is_bithd") int isBithd,
                                               @Field("device_id") String deviceId, @Field("device_name") String deviceName,
                                               @Field("system_version") String systemVersion, @Field("app_version") String appVersion,
                                               @Field("channel") String channel);

    @POST("auth/cold/register")
    @FormUrlEncoded
    UserService.RegisterResult registerColdWallet(@Field("xpub") String xpub, @Field("nonce") String nonce,
                                                  @Field("signature") String signature, @Field("token") String token,
                                                  @Field("is_bithd") int isBithd, @Field("device_id") String deviceId,
                                                  @Field("device_name") String deviceName, @Field("system_version") String systemVersion,
                                                  @Field("app_version") String appVersion, @Field("channel") String channel);
}
