package com.walletconnect;

import com.melrofen.model.tokenapproval.DebankTokenAuthorized;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The DeBank data service (its address comes from the system config): the token approvals an
 * address has granted on a chain.
 */
public interface DebankService {
    @GET("v1/user/token_authorized_list")
    ArrayList<DebankTokenAuthorized> getAuthorizedList(@Query("id") String address, @Query("chain_id") String chainId);
}
