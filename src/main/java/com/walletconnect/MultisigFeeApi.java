package com.walletconnect;

import com.melrofen.model.MelrofenMultisigFeeOrder;

import java.util.ArrayList;

import retrofit2.http.GET;

/**
 * The user's paid orders of the multisig service fee.
 */
public interface MultisigFeeApi {
    @GET("multisig/fee/orders")
    ArrayList<MelrofenMultisigFeeOrder> getFeeOrders();
}
