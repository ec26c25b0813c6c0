package com.walletconnect;

import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's paid orders of the passphrase retrieval service, of one fee type. Paths of the
 * endpoints added for paying an order (createFeeOrder, payFeeOrder) can't be checked against a
 * server here.
 */
public interface PassphraseFeeApi {
    @GET("passphrase/retrieval/fee/orders")
    ArrayList<PassphraseRetrievalFeeOrder> getFeeOrders(@Query("type") String type);

    /** One order, as it stands now (its payment may still be confirming). */
    @GET("passphrase/retrieval/fee/orders/{order_id}")
    PassphraseRetrievalFeeOrder getFeeOrder(@Path("order_id") long orderId);

    /** A new, unpaid order of the fee type, to be paid in coinCode from the given address. */
    @FormUrlEncoded
    @POST("passphrase/retrieval/fee/orders")
    PassphraseRetrievalFeeOrder createFeeOrder(@Field("type") String type, @Field("coin_code") String coinCode, @Field("address") String address);

    /** Pays an order: signatures of the unsigned payment (or the signed TRX transaction, hex). */
    @FormUrlEncoded
    @POST("passphrase/retrieval/fee/orders/{order_id}/pay")
    PassphraseRetrievalFeeOrder payFeeOrder(@Path("order_id") String orderId, @Field("unsigned_tx_id") long unsignedTxId, @Field("signatures") String signatures);
}
