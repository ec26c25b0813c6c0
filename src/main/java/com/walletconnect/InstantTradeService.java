package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.InstantOrderAccount;
import com.melrofen.model.InstantTrxOrderAddress;

import java.math.BigInteger;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Instant trade orders. The paths of these endpoints are worked out from their names and can't be
 * checked against a server here.
 */
public interface InstantTradeService {
    /** One page (from 1) of the messages on an instant order, oldest first. */
    @GET("{coin_code}/instant/order/{order_id}/comments")
    List<com.melrofen.model.instantordercomment.InstantOrderComment> listComments(@Path("coin_code") String coinCode, @Path("order_id") int orderId, @Query("page") int page);

    /** Writes a message (a question to the service) on an instant order. */
    @POST("{coin_code}/instant/order/{order_id}/comments")
    @FormUrlEncoded
    com.melrofen.model.instantordercomment.InstantOrderComment sendComment(@Path("coin_code") String coinCode, @Path("order_id") int orderId,
            @Field("content") String content, @Field("image_url") String imageUrl, @Field("image_suffix") String imageSuffix);

    @GET("{coin_code}/instant/order/{order_id}")
    InstantOrder getOrder(@Path("coin_code") String coinCode, @Path("order_id") int orderId);

    @POST("{coin_code}/instant/order/paid/{order_id}")
    @FormUrlEncoded
    InstantOrder paid(@Path("coin_code") String coinCode, @Path("order_id") int orderId, @Field("instant_order_id") int paidOrderId);

    @POST("{coin_code}/instant/order/received/{order_id}")
    @FormUrlEncoded
    InstantOrder confirmReceived(@Path("coin_code") String coinCode, @Path("order_id") int orderId, @Field("instant_order_id") int receivedOrderId);

    /** The user's orders of the coin; page null for the first. */
    @GET("{coin_code}/instant/orders")
    List<InstantOrder> getOrders(@Path("coin_code") String coinCode, @Query("page") Integer page);

    /** The user's orders of the coin paid with the bank balance. */
    @GET("{coin_code}/instant/bank/orders")
    List<InstantOrder> getBankOrders(@Path("coin_code") String coinCode, @Query("page") Integer page);

    @POST("{coin_code}/instant/buy")
    @FormUrlEncoded
    InstantOrder createBuyOrder(@Path("coin_code") String coinCode, @Field("currency_id") int currencyId, @Field("amount") BigInteger amount,
                                @Field("input_type") int inputType, @Field("pay_type") int payType, @Field("remark") String remark,
                                @Field("token_address") String tokenAddress, @Field("bank") boolean bank);

    @POST("{coin_code}/instant/buy")
    @FormUrlEncoded
    InstantOrder createEosBuyOrder(@Path("coin_code") String coinCode, @Field("currency_id") int currencyId, @Field("account") String account,
                                   @Field("amount") BigInteger amount, @Field("input_type") int inputType, @Field("pay_type") int payType,
                                   @Field("remark") String remark);

    @POST("{coin_code}/instant/sell/eos_account")
    @FormUrlEncoded
    InstantOrderAccount createEosSellOrderAccount(@Path("coin_code") String coinCode, @Field("currency_id") Integer currencyId,
                                                  @Field("amount") BigInteger amount, @Field("input_type") Integer inputType,
                                                  @Field("remark") String remark);

    /** A sell paid out to the bank balance. */
    @POST("{coin_code}/instant/sell/coin")
    @FormUrlEncoded
    InstantOrder createCoinOrder(@Path("coin_code") String coinCode, @Field("currency_id") Integer currencyId, @Field("amount") BigInteger amount,
                                 @Field("input_type") int inputType, @Field("pay_type") int payType, @Field("remark") String remark,
                                 @Field("token_address") String tokenAddress);

    /** The deposit address of a Tron sell, for the transaction the user has broadcast. */
    @POST("{coin_code}/instant/sell/trx_address")
    @FormUrlEncoded
    InstantTrxOrderAddress createTrxOrderAddress(@Path("coin_code") String coinCode, @Field("currency_id") Integer currencyId,
                                                 @Field("amount") BigInteger amount, @Field("tx_hash") String txHash,
                                                 @Field("contract") String contractAddress, @Field("contract_data") String contractData,
                                                 @Field("input_type") Integer inputType, @Field("remark") String remark);

    @POST("{coin_code}/instant/sell/prepare")
    @FormUrlEncoded
    TxService.TxSigningInfo prepareSellTx(@Path("coin_code") String coinCode, @Field("currency_id") Integer currencyId,
                                          @Field("amount") BigInteger amount, @Field("input_type") Integer inputType,
                                          @Field("remark") String remark, @Field("token_address") String tokenAddress,
                                          @Field("use_coin_fee") Boolean useCoinFee, @Field("omni_fee") boolean omniFee,
                                          @Field("token_fee") Boolean tokenFee, @Field("pay_type") int payType);

    @POST("{coin_code}/instant/sell/prepare_bithd")
    @FormUrlEncoded
    TxService.TxSigningInfo prepareBitHdSellTx(@Path("coin_code") String coinCode, @Field("currency_id") Integer currencyId,
                                               @Field("amount") BigInteger amount, @Field("input_type") Integer inputType,
                                               @Field("remark") String remark, @Field("bithd") boolean bitHd, @Field("tx_id") long txId,
                                               @Field("signed_tx") String signedTx);

    /** A Tron sell: the signed transaction goes to the server, which broadcasts it. */
    @POST("{coin_code}/instant/sell/trx")
    @FormUrlEncoded
    InstantOrder createTrxOrder(@Path("coin_code") String coinCode, @Field("tx_id") long txId, @Field("signed_tx") String signedTx,
                                @Field("input_type") Integer inputType, @Field("remark") String remark);

    @POST("{coin_code}/instant/sell/submit")
    @FormUrlEncoded
    InstantOrder submitSignedSellOrder(@Path("coin_code") String coinCode, @Field("tx_id") long txId, @Field("signed_tx") String signedTx,
                                       @Field("input_type") Integer inputType, @Field("remark") String remark,
                                       @Field("omni_fee") boolean omniFee, @Field("gas_limit") Long gasLimit,
                                       @Field("signer_address") String signerAddress, @Field("token_fee") boolean tokenFee,
                                       @Field("pay_type") int payType);
}
