package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.accelerate.AccelerateFeeByHash;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Speeding up a pending transaction, named by its hash: what it costs, and the transaction that
 * pays for it.
 */
public interface AccelerateService {
    /** The fee to accelerate the transaction; replace asks for replacing it rather than a child. */
    @GET("tx/{tx_hash}/accelerate/fee")
    AccelerateFeeByHash getAccelerateFeeByHash(@Path("tx_hash") String txHash, @Query("replace") boolean replace);

    /** The unsigned transaction that pays for the acceleration; identityIndex picks the paying account (null: the default). */
    @GET("tx/{tx_hash}/accelerate/tx")
    TxService.TxSigningInfo getSigningInfo(@Path("tx_hash") String txHash, @Query("identity_index") Integer identityIndex);

    /** The user's acceleration orders of one state (0: accelerating, 1: done), a page after sinceId (null: first). */
    @GET("accelerate/orders")
    java.util.List<com.melrofen.model.accelerate.AccelerateOrder> getOrders(@Query("status") int status, @Query("since_id") Long sinceId);

    /** The transactions the user had accelerated, a page after sinceId (null: first). */
    @GET("accelerate/txs")
    java.util.List<com.melrofen.model.TxAccelerated> getAcceleratedTxs(@Query("since_id") Long sinceId);
}
