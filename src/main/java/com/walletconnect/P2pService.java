package com.walletconnect;

import com.melrofen.api.result.UserP2pStatus;

import retrofit2.http.GET;

/**
 * The user's standing for peer-to-peer trading: the KYC level and pledge each kind of trade needs,
 * and whether the user meets them.
 */
public interface P2pService {
    @GET("user/p2p/status")
    UserP2pStatus getUserP2pStatus();
}
