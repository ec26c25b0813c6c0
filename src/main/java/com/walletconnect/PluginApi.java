package com.walletconnect;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.conflux.NetWorkId;

public interface PluginApi {
    /**
     * The coinCode argument fills the {coin_code} placeholder in this path.
     */
    @POST("plugin/{coin_code}/method/NetworkID")
    NetWorkId getNetworkId(@Path("coin_code") String coinCode, @Body JsonObject body);

    /**
     * Two placeholders here, each filled by the String argument of that name.
     */
    @GET("plugin/{coin_code}/register/token/{token_identifier}")
    OpUnsignedTx registerToken(@Path("coin_code") String coinCode, @Path("token_identifier") String tokenIdentifier);
}
