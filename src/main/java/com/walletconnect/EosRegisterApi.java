/*
 * Retrofit endpoints for creating an unregistered account and looking up its wallet; each POST
 * carries network and every params entry as query parameters rather than a body.
 */
package com.walletconnect;

import com.google.gson.JsonObject;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.melrofen.model.eos.EosRegister;

import java.util.Map;

public interface EosRegisterApi {
    @POST("api/spa/unregistered/create")
    JsonObject createUnregisteredAccount(@Query("network") String network, @QueryMap Map<String, Object> params);

    @POST("api/spa/unregistered/wallet")
    EosRegister.RegisterInfo getUnregisteredWallet(@Query("network") String network, @QueryMap Map<String, Object> params);
}
