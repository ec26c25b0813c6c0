/*
 * Retrofit declarations for per-coin address endpoints, where the coin code fills the first path
 * segment: balance lookups, signing-info queries for imports and empty-asset transfers, and
 * lookups of a signing address. Each method maps to one HTTP request, and its return type is the
 * deserialized response body.
 */
package com.walletconnect;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.result.BooleanIntResult;
import com.melrofen.api.service.TxService;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.detect.DetectBitcoinCashSignInfo;

public interface AddressApi {

    /**
     * Uses the same balance path as the two methods below, but adds a current_coin_code query
     * parameter.
     */
    @GET("{coinCode}/address/balance")
    AnotherAssets getBalanceWithCurrentCoin(@Path("coinCode") String coinCode,
                                            @Query("current_coin_code") String currentCoinCode,
                                            @Query("address") String address);

    @GET("{coinCode}/address/balance")
    AnotherAssets getAddressBalance(@Path("coinCode") String coinCode,
                                   @Query("address") String address);

    /**
     * Sends the same request as getAddressBalance; value = "address" is the long form of the same
     * query name.
     */
    @GET("{coinCode}/address/balance")
    AnotherAssets getCoinAddressBalance(@Path("coinCode") String coinCode,
                                        @Query(value = "address") String address);

    @GET("{coin_code}/import")
    TxService.TxSigningInfo getSigningInfo(@Path("coin_code") String coinCode,
                                           @Query("from_address") String address);

    @GET("{coinCode}/other/asset/empty")
    TxService.TxSigningInfo getOtherAssetSigningInfo(@Path("coinCode") String coinCode,
                                                     @Query("current_coin_code") String currentCoinCode,
                                                     @Query("from_address") String address,
                                                     @Query("to_address") String toAddress);

    /**
     * Sends its fields as a form-encoded POST body, while the GET on the same path below passes
     * from_code and address as query parameters.
     */
    @POST("{coin_code}/address/find")
    @FormUrlEncoded
    BooleanIntResult findSignedAddress(@Path("coin_code") String coinCode,
                                       @Field("unsigned_tx_id") String txId,
                                       @Field("sigs") String sigs,
                                       @Field("from_code") String from_code,
                                       @Field("address") String address);

    @GET("{coin_code}/address/find")
    DetectBitcoinCashSignInfo findAddress(@Path("coin_code") String coinCode,
                                          @Query("from_code") String from_code,
                                          @Query("address") String address);
}
