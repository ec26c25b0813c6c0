package com.walletconnect;

import retrofit2.http.GET;

/**
 * Reachability check of one API line; only whether and how fast it answers matters.
 */
public interface NetworkApi {
    @GET("api/v1/ping")
    Void ping();
}
