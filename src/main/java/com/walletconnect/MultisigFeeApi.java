package com.walletconnect;

import com.melrofen.model.MelrofenMultisigFeeOrder;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The user's paid orders of the multisig service fee. Paths of the endpoints added for paying an
 * order (createFeeOrder, payFeeOrder) can't be checked against a server here.
 */
public interface MultisigFeeApi {
    @GET("multisig/fee/orders")
    ArrayList<MelrofenMultisigFeeOrder> getFeeOrders();

    /** One order, as it stands now (its payment may still be confirming). */
    @GET("multisig/fee/orders/{order_id}")
    MelrofenMultisigFeeOrder getFeeOrder(@Path("order_id") long orderId);

    /** A new, unpaid order of the fee, to be paid in coinCode from the given address. */
    @FormUrlEncoded
    @POST("multisig/fee/orders")
    MelrofenMultisigFeeOrder createFeeOrder(@Field("coin_code") String coinCode, @Field("address") String address);

    /** Pays an order: signatures of the unsigned payment (or the signed TRX transaction, hex). */
    @FormUrlEncoded
    @POST("multisig/fee/orders/{order_id}/pay")
    MelrofenMultisigFeeOrder payFeeOrder(@Path("order_id") String orderId, @Field("unsigned_tx_id") long unsignedTxId, @Field("signatures") String signatures);
}
