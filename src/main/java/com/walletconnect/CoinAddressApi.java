/*
 * Retrofit GET declarations for per-coin address services, where each path takes the coin code in
 * place of {coin_code} and the extra argument goes on as a query parameter.
 */
package com.walletconnect;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.service.EthereumService;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.EthereumAddressList;

public interface CoinAddressApi {
    @GET("{coin_code}/user/balance/update")
    EthereumService.Balance updateBalance(@Path("coin_code") String coinCode, @Query("from_address") String fromAddress);

    @GET("{coin_code}/address/gen")
    CoinAddressInfo generateAddress(@Path("coin_code") String coinCode, @Query("memo") String memo);

    /**
     * If sinceId is null, Retrofit leaves the since_id parameter out of the URL.
     */
    @GET("{coin_code}/address/list")
    EthereumAddressList listAddresses(@Path("coin_code") String coinCode, @Query("since_id") Integer sinceId);
}
