package com.walletconnect;

import com.melrofen.model.CheckBalance;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Checks the balance the server holds for an address of a coin against the chain.
 */
public interface BalanceCheckService {
    @GET("{coin_code}/balance/check")
    CheckBalance checkBalance(@Path("coin_code") String coinCode, @Query("address") String address);
}
