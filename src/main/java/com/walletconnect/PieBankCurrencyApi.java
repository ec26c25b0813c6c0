package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.CoinAssetsDepositCurrencyOrder;
import com.melrofen.model.CoinAssetsWithdrawCurrencyOrder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Fiat money paid into or out of the app's bank (amounts in the currency's smallest unit). Paths
 * follow CoinAssetsService (ex/{coin}/asset/...); the exact paths are not known.
 */
public interface PieBankCurrencyApi {
    @POST("ex/{coin}/asset/currency/deposit")
    @FormUrlEncoded
    CoinAssetsDepositCurrencyOrder deposit(@Path("coin") String currencyCode, @Field("amount") String amount);

    /** Pays out to the user's payment account bankCardId. */
    @POST("ex/{coin}/asset/currency/withdraw")
    @FormUrlEncoded
    CoinAssetsWithdrawCurrencyOrder withdraw(@Path("coin") String currencyCode, @Field("amount") String amount,
                                             @Field("bank_card_id") String bankCardId);

    /** One withdrawal order of the currency, by id. */
    @GET("ex/{coin}/asset/currency/withdraw/{id}")
    CoinAssetsWithdrawCurrencyOrder getWithdraw(@Path("coin") String currencyCode, @Path("id") int withdrawId);

    /** One deposit order of the currency, by id: where to transfer the money. */
    @GET("ex/{coin}/asset/currency/deposit/{id}")
    CoinAssetsDepositCurrencyOrder getDeposit(@Path("coin") String currencyCode, @Path("id") int orderId);

    /** The user reports the transfer for the deposit order as paid. */
    @POST("ex/{coin}/asset/currency/deposit/{id}/paid")
    BooleanResult markDepositPaid(@Path("coin") String currencyCode, @Path("id") int orderId);
}
