package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.BankCard;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.InstantOrderAccount;

import java.math.BigInteger;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Buying and selling coins for fiat through the bank (PieBank): the user's bank cards, the orders,
 * and the transactions a sell pays into. The trade code of the coin is the {coin_code} segment.
 */
public interface PiebankApi {
    @GET("piebank/bank/cards")
    List<BankCard> listBankCards(@Query("currency_code") String currencyCode);

    /** Orders paid through the bank; instantOrderId pages back from that order (null: newest). */
    @GET("piebank/{coin_code}/bank/orders")
    List<InstantOrder> listBankOrders(@Path("coin_code") String coinCode, @Query("instant_order_id") Integer instantOrderId);

    /** Orders paid from the wallet; instantOrderId pages as in listBankOrders. */
    @GET("piebank/{coin_code}/orders")
    List<InstantOrder> listWalletOrders(@Path("coin_code") String coinCode, @Query("instant_order_id") Integer instantOrderId);

    /** A buy order paid from the bank card, with the trade password. */
    @POST("piebank/{coin_code}/bank/buy")
    @FormUrlEncoded
    InstantOrder createBankBuyOrder(@Path("coin_code") String coinCode, @Field("currency_type") int currencyType, @Field("password") String password,
                                    @Field("amount") BigInteger amount, @Field("fiat_amount") String fiatAmount, @Field("bank_card_id") String bankCardId);

    /** A buy order; EOS coins name the receiving account, other coins the receiving address. */
    @POST("piebank/{coin_code}/buy")
    @FormUrlEncoded
    InstantOrder createBuyOrder(@Path("coin_code") String coinCode, @Field("currency_type") int currencyType, @Field("password") String password,
                                @Field("amount") BigInteger amount, @Field("fiat_amount") String fiatAmount, @Field("bank_card_id") String bankCardId,
                                @Field("account_name") String accountName, @Field("address") String address);

    /** A sell order whose coins are paid in later; startTime and endTime bound when the bank may pay. */
    @POST("piebank/{coin_code}/sell")
    @FormUrlEncoded
    InstantOrder createSellOrder(@Path("coin_code") String coinCode, @Field("currency_id") String currencyId, @Field("amount") BigInteger amount,
                                 @Field("is_omni_fee") int isOmniFee, @Field("address") String address, @Field("memo") String memo,
                                 @Field("bank_card_id") String bankCardId, @Field("start_time") String startTime, @Field("end_time") String endTime);

    /** An EOS sell: the answer names the account and memo to transfer to. */
    @POST("piebank/{coin_code}/sell/account")
    @FormUrlEncoded
    InstantOrderAccount createEosSellOrder(@Path("coin_code") String coinCode, @Field("currency_id") String currencyId, @Field("amount") BigInteger amount,
                                           @Field("bank_card_id") String bankCardId, @Field("memo") String memo,
                                           @Field("start_time") String startTime, @Field("end_time") String endTime);

    /** The unsigned transaction that pays a sell's coins in. */
    @GET("piebank/{coin_code}/sell/tx")
    TxService.TxSigningInfo createSellTx(@Path("coin_code") String coinCode, @Query("currency_id") String currencyId, @Query("amount") BigInteger amount,
                                         @Query("bank_card_id") String bankCardId, @Query("memo") String memo, @Query("address") String address,
                                         @Query("token_address") String tokenAddress, @Query("is_omni_fee") boolean isOmniFee,
                                         @Query("is_token_fee") Boolean isTokenFee, @Query("gas_package_id") int gasPackageId);

    /** As createSellTx, for a transaction the hardware wallet already signed and broadcast (result). */
    @GET("piebank/{coin_code}/bank/sell/tx")
    TxService.TxSigningInfo createBankSellTx(@Path("coin_code") String coinCode, @Query("currency_id") String currencyId, @Query("amount") BigInteger amount,
                                             @Query("bank_card_id") String bankCardId, @Query("memo") String memo, @Query("is_bithd") boolean isBithd,
                                             @Query("timestamp") long timestamp, @Query("result") String result);

    /** Places the sell order with the signed pay-in transaction. */
    @POST("piebank/{coin_code}/bank/sell")
    @FormUrlEncoded
    InstantOrder createBankSellOrder(@Path("coin_code") String coinCode, @Field("unsigned_tx_id") long signingId, @Field("signed_tx") String signedTx,
                                     @Field("bank_card_id") String bankCardId, @Field("memo") String memo, @Field("is_omni_fee") boolean isOmniFee,
                                     @Field("start_time") String startTime, @Field("end_time") String endTime);

    /** Places an EOS order with the signed transfer to the PieBank account. */
    @POST("piebank/eos/order")
    @FormUrlEncoded
    InstantOrder createInstantOrder(@Field("account") String eosAccount, @Field("order_id") Long orderId,
                                    @Field(value = "signatures[]", encoded = true) List<String> signatures, @Field("compression") String compression,
                                    @Field("packed_context_free_data") String packedContextFreeData, @Field("packed_trx") String packedTrx,
                                    @Field("order_type") Integer orderType, @Field("account_name") String accountName, @Field("memo") String memo);

    /** Places a fast fiat-trade buy with the signed EOS transfer (same form as createInstantOrder). */
    @POST("piebank/eos/fiat/order")
    @FormUrlEncoded
    com.melrofen.model.MultisigOrder createFiatTradeOrder(@Field("account") String eosAccount, @Field("order_id") Long orderId,
                                    @Field(value = "signatures[]", encoded = true) List<String> signatures, @Field("compression") String compression,
                                    @Field("packed_context_free_data") String packedContextFreeData, @Field("packed_trx") String packedTrx,
                                    @Field("input_type") Integer inputType);
}
