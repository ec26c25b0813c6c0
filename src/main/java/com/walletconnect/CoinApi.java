package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.ExTool;
import com.melrofen.model.coin.CoinDetail;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The coins a wallet shows and the tools offered per coin. Coin lists are comma-separated codes.
 *
 */
public interface CoinApi {
    /** The coins the app offers, from which a new or recovered wallet picks its own. Same endpoint as getSystemCoins. */
    @GET("coins/list")
    ArrayList<CoinDetail> getCoins();

    /** The coins the user has chosen. */
    @GET("coin/mine/list")
    ArrayList<CoinDetail> getMyCoins();

    /** Every coin the app supports. */
    @GET("coins/list")
    ArrayList<CoinDetail> getSystemCoins();

    /**
     * Sets the user's coins; coin_codes lists them and display_coin_codes the ones shown on the
     * home screen.
     */
    @POST("coin/mine")
    @FormUrlEncoded
    BooleanResult saveCoins(@Field("coin_codes") String coinCodes, @Field("display_coin_codes") String displayCoinCodes);

    /** Adds coins to the user's coins, for the account named (for account-based chains). */
    @POST("coin/mine/add")
    @FormUrlEncoded
    BooleanResult addCoins(@Field("coin_codes") String coinCodes, @Field("display_coin_codes") String displayCoinCodes, @Field("account_name") String accountName);

    /** Adds a token by its contract address, with the symbol and decimals the user gave. */
    @POST("coin/mine/custom")
    @FormUrlEncoded
    BooleanResult addCustomCoin(@Field("contract_address") String contractAddress, @Field("symbol") String symbol, @Field("decimal") int decimal);

    @GET("{coin_code}/ex/tools")
    List<ExTool> getExTools(@Path("coin_code") String coinCode);

    /** Same endpoint as getExTools. */
    @GET("{coin_code}/ex/tools")
    List<ExTool> listExTools(@Path("coin_code") String coinCode);

    /** The tools shown on the home screen for the coin, as a comma-separated list of codes. */
    @POST("user/tool/display")
    @FormUrlEncoded
    BooleanResult saveHomeTools(@Field("coin_code") String coinCode, @Field("tools") String tools);
}
