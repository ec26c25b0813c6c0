package com.melrofen.bithd.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.model.coin.CoinDetail;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The hardware wallet's multisig accounts on the app's server.
 */
public interface BithdMultisigService {
    /**
     * One page of the user's multisig accounts after the account sinceId (0: the first page);
     * status -1 asks for accounts of every status.
     */
    @GET("bithd/multisig/accounts")
    List<MultisigAccount> fetchAccounts(@Query("since_id") int sinceId, @Query("status") int status);

    /**
     * One account; coinCode may be null for the account's own coin.
     */
    @GET("bithd/multisig/accounts/{account_id}")
    MultisigAccount fetchAccount(@Path("account_id") int accountId, @Query("coin_code") String coinCode);

    /**
     * The tokens of a multisig (Ethereum) account's chain.
     */
    @GET("bithd/multisig/accounts/{account_id}/tokens")
    List<CoinDetail> listTokens(@Path("account_id") int accountId, @Query("coin_code") String coinCode);

    @GET("bithd/multisig/accounts/{account_id}/tokens/search")
    List<CoinDetail> searchTokens(@Path("account_id") int accountId, @Query("coin_code") String coinCode,
                                  @Query("content") String keyword);

    /**
     * The tokens the account follows (shown with it).
     */
    @GET("bithd/multisig/accounts/{account_id}/tokens/followed")
    List<CoinDetail> getFollowedTokens(@Path("account_id") int accountId);

    /**
     * Sets the followed tokens: coin_codes lists them, comma-separated.
     */
    @POST("bithd/multisig/accounts/{account_id}/tokens/followed")
    @FormUrlEncoded
    BooleanResult setFollowedTokens(@Path("account_id") int accountId, @Field("coin_codes") String coinCodes);
}
