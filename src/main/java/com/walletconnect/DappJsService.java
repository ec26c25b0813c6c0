package com.walletconnect;

import com.melrofen.model.dapp.CacheJsVersion;

import retrofit2.http.GET;

/**
 * The versions of the scripts the DApp browser injects, served beside the scripts themselves
 * (extrs/dapp-js/NAME.VERSION.js, which JsDownloader fetches).
 */
public interface DappJsService {
    @GET("extrs/dapp-js/version.json")
    CacheJsVersion getVersion();
}
