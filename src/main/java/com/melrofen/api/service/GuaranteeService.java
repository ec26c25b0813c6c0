/*
 * Declares Retrofit endpoints for escrowed OTC orders and the deposits behind them. Three calls
 * share ex/{coin}/asset/deposit: a GET for signing info, a GET that adds unsigned_tx_id and sigs,
 * and a POST that also carries the block hash, the time and the escrow fee and amount. Each escrow
 * action (confirming, cancelling, or requesting, agreeing to or accepting interference) posts the
 * order id both in the path and in a form field.
 */
package com.melrofen.api.service;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.guarantee.GuaranteeOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface GuaranteeService {
    @POST("ex/otc/order/escrow/{otc_order_id}/interfere/agree")
    @FormUrlEncoded
    BooleanResult agreeInterfere(@Path("otc_order_id") long otcOrderId, @Field("otc_order_id") long orderId);

    @GET("ex/{coin}/asset/deposit")
    TxService.TxSigningInfo getDepositSigningInfo(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("is_omni_fee") boolean isOmniFee, @Query("type") int type, @Query("user_id") int userId);

    /**
     * A null otcOrderId leaves otc_order_id out of the URL, while the order type and status are
     * always sent.
     */
    @GET("ex/order/escrow/list")
    List<GuaranteeOrder> getEscrowOrders(@Query("otc_order_id") Integer otcOrderId, @Query("order_type") int orderType, @Query("order_status") int orderStatus);

    @GET("ex/{coin}/asset/deposit")
    TxService.TxSigningInfo submitDepositTx(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("unsigned_tx_id") long unsignedTxId, @Query("sigs") String sigs, @Query("is_omni_fee") boolean isOmniFee, @Query("type") int type, @Query("user_id") int userId);

    @GET("ex/otc/fee")
    GuaranteeFee getGuaranteeFee(@Query("coin_code") String coinCode, @Query("type") int type);

    @POST("ex/otc/order/escrow/{otc_order_id}/confirm")
    @FormUrlEncoded
    BooleanResult confirmEscrow(@Path("otc_order_id") long otcOrderId, @Field("otc_order_id") long orderId);

    @POST("ex/otc/order/escrow/{otc_order_id}/cancel")
    @FormUrlEncoded
    BooleanResult cancelEscrow(@Path("otc_order_id") long otcOrderId, @Field("otc_order_id") long orderId);

    @POST("ex/otc/order/escrow/{otc_order_id}/interfere/request")
    @FormUrlEncoded
    BooleanResult requestInterfere(@Path("otc_order_id") long otcOrderId, @Field("otc_order_id") long orderId);

    @GET("ex/order/escrow/detail/{otc_order_id}")
    GuaranteeOrder getEscrowOrderDetail(@Path("otc_order_id") long otcOrderId);

    @GET("ex/asset")
    ArrayList<CoinAssetsBalance> getAssets(@Query("instant_escrow") int instantEscrow);

    @POST("ex/otc/order/escrow/{otc_order_id}/interfere/accept")
    @FormUrlEncoded
    BooleanResult acceptInterfere(@Path("otc_order_id") long otcOrderId, @Field("otc_order_id") long orderId);

    /**
     * amount and coin_code stay in the URL as queries while the other values go in the form body,
     * and a null time is left out of the form.
     */
    @POST("ex/{coin}/asset/deposit")
    @FormUrlEncoded
    GuaranteeOrderResult submitEscrowDeposit(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("sigs") String sigs, @Field("current_block_hash") String currentBlockHash, @Field("time") Integer time, @Field("is_omni_fee") boolean isOmniFee, @Field("type") int type, @Field("escrow_fee") String escrowFee, @Field("escrow_amount") String escrowAmount, @Field("user_id") int userId);

    /**
     * Escrow fee terms, with normal read as a double.
     */
    public static class GuaranteeFee implements Serializable {
        private double normal;

        public double getNormal() {
            return normal;
        }
    }

    /**
     * Reply of submitEscrowDeposit: the order id and whether the deposit succeeded.
     */
    class GuaranteeOrderResult implements Serializable {
        private long otcOrderId;
        private boolean result;

        public long getOtcOrderId() {
            return otcOrderId;
        }

        public boolean isResult() {
            return result;
        }
    }
}
