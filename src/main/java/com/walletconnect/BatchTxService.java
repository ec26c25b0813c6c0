package com.walletconnect;

import com.melrofen.model.batchtx.BatchTxsServiceFee;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The service fee charged for batch sending (and membership-covered fees), looked up by the
 * contract/address or by the coin code. Paths and query names of these endpoints are worked out
 * from the callers and can't be checked against a server here.
 */
public interface BatchTxService {
    /** The service fee for the given address (the batch contract or the paying address). */
    @GET("batch_tx/service_fee/address/{address}")
    BatchTxsServiceFee getServiceFeeByAddress(@Path("address") String address, @Query("type") int type,
                                              @Query("chain_id") Integer chainId);

    /** The service fee for batch sending the given coin. */
    @GET("batch_tx/service_fee/{coin_code}")
    BatchTxsServiceFee getServiceFee(@Path("coin_code") String coinCode, @Query("type") int type,
                                     @Query("chain_id") Integer chainId);
}
