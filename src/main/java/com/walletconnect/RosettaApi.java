package com.walletconnect;

import com.melrofen.model.rosetta.RosettaNetworkStatus;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The server's Rosetta gateway for a chain. metadata is the JSON of the network identifier the
 * request is about.
 */
public interface RosettaApi {
    @POST("{coin_code}/rosetta/network/status")
    @FormUrlEncoded
    RosettaNetworkStatus getNetworkStatus(@Path(value = "coin_code", encoded = true) String coinCode, @Field("metadata") String metadata);
}
