package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.InstantOrderAccount;
import com.melrofen.model.MultisigOrder;
import com.melrofen.model.fiattrade.FiatTradeFastTicker;

import java.math.BigInteger;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Fast fiat trades: tickers of the merchants and the orders made against them. The paths of these
 * endpoints are worked out from their names and can't be checked against a server here.
 */
public interface FiatTradeFastService {
    /** type 0 buy, 1 sell. */
    @GET("fiat_trade/fast/tickers")
    List<FiatTradeFastTicker> getTickers(@Query("type") int type, @Query("coin_code") String coinCode, @Query("currency") String currencyCode);

    @POST("{coin_code}/fiat_trade/fast/eos_account")
    @FormUrlEncoded
    InstantOrderAccount createEosBuyOrderAccount(@Path("coin_code") String coinCode, @Field("currency_id") Integer currencyId,
                                                 @Field("amount") BigInteger amount, @Field("account") String account,
                                                 @Field("input_type") Integer inputType);

    @POST("{coin_code}/fiat_trade/fast/sell/prepare")
    @FormUrlEncoded
    TxService.TxSigningInfo prepareSellTx(@Path("coin_code") String coinCode, @Field("currency_id") Integer currencyId,
                                          @Field("amount") BigInteger amount, @Field("input_type") Integer inputType,
                                          @Field("token_address") String tokenAddress, @Field("payment_method") int paymentMethod,
                                          @Field("use_coin_fee") Boolean useCoinFee, @Field("omni_fee") boolean omniFee,
                                          @Field("token_fee") Boolean tokenFee);

    @POST("{coin_code}/fiat_trade/fast/sell/prepare_bithd")
    @FormUrlEncoded
    TxService.TxSigningInfo prepareBitHdSellTx(@Path("coin_code") String coinCode, @Field("currency_id") Integer currencyId,
                                               @Field("amount") BigInteger amount, @Field("input_type") Integer inputType,
                                               @Field("bithd") boolean bitHd, @Field("tx_id") long txId,
                                               @Field("signed_tx") String signedTx);

    @POST("{coin_code}/fiat_trade/fast/sell/submit")
    @FormUrlEncoded
    MultisigOrder submitSignedSellOrder(@Path("coin_code") String coinCode, @Field("tx_id") long txId, @Field("signed_tx") String signedTx,
                                        @Field("input_type") Integer inputType, @Field("omni_fee") boolean omniFee,
                                        @Field("gas_limit") Long gasLimit, @Field("signer_address") String signerAddress,
                                        @Field("token_fee") boolean tokenFee);

    @POST("{coin_code}/fiat_trade/fast/buy")
    @FormUrlEncoded
    MultisigOrder createBuyOrder(@Path("coin_code") String coinCode, @Field("currency_id") int currencyId, @Field("amount") BigInteger amount,
                                 @Field("input_type") int inputType, @Field("payment_method") int paymentMethod);

    @POST("{coin_code}/fiat_trade/fast/buy")
    @FormUrlEncoded
    MultisigOrder createEthBuyOrder(@Path("coin_code") String coinCode, @Field("currency_id") int currencyId, @Field("amount") BigInteger amount,
                                    @Field("input_type") int inputType, @Field("address") String address,
                                    @Field("payment_method") int paymentMethod);

    @POST("{coin_code}/fiat_trade/fast/buy")
    @FormUrlEncoded
    MultisigOrder createEosBuyOrder(@Path("coin_code") String coinCode, @Field("currency_id") int currencyId, @Field("amount") BigInteger amount,
                                    @Field("input_type") int inputType, @Field("account") String account,
                                    @Field("payment_method") int paymentMethod);

    @POST("{coin_code}/fiat_trade/fast/bank_sell")
    @FormUrlEncoded
    MultisigOrder createBankSellOrder(@Path("coin_code") String coinCode, @Field("currency_id") int currencyId, @Field("amount") BigInteger amount,
                                      @Field("input_type") int inputType, @Field("payment_method") int paymentMethod);

    /** The user's fast-trade order still in progress, or null. */
    @GET("fiat_trade/fast/order/ongoing")
    MultisigOrder getOngoingOrder();
}
