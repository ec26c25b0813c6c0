package com.walletconnect;

import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's paid orders of the passphrase retrieval service, of one fee type.
 */
public interface PassphraseFeeApi {
    @GET("passphrase/retrieval/fee/orders")
    ArrayList<PassphraseRetrievalFeeOrder> getFeeOrders(@Query("type") String type);

    /** One order, as it stands now (its payment may still be confirming). */
    @GET("passphrase/retrieval/fee/orders/{order_id}")
    PassphraseRetrievalFeeOrder getFeeOrder(@Path("order_id") long orderId);
}
