package com.walletconnect;

import com.melrofen.model.MelrofenMultisigFeeOrder;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The user's paid orders of the multisig service fee.
 */
public interface MultisigFeeApi {
    @GET("multisig/fee/orders")
    ArrayList<MelrofenMultisigFeeOrder> getFeeOrders();

    /** One order, as it stands now (its payment may still be confirming). */
    @GET("multisig/fee/orders/{order_id}")
    MelrofenMultisigFeeOrder getFeeOrder(@Path("order_id") long orderId);
}
