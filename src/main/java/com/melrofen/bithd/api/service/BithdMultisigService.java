package com.melrofen.bithd.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigNextAddress;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.bithd.multisig.model.NewAccountPackedTransaction;
import com.melrofen.bithd.multisig.model.TrxMultisigTx;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.coin.CoinDetail;

import java.io.Serializable;
import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The hardware wallet's multisig accounts on the app's server. Paths of added endpoints can't be
 * checked against a server here.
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

    /**
     * Cancels a multisig account still being set up; reason may be null.
     */
    @DELETE("bithd/multisig/accounts/{account_id}")
    BooleanResult cancelMultisig(@Path("account_id") int accountId, @Query("reason") String reason);

    /**
     * Stores the avatar of a new multisig account; its path goes with the account's creation.
     */
    @POST("bithd/multisig/avatar")
    @Multipart
    AvatarPathResult uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * The TRON transaction that gives the account its multisig permission.
     */
    @GET("bithd/multisig/{coin_code}/accounts/{account_id}/trx/tx")
    TrxMultisigTx getTrxMultisigTx(@Path("coin_code") String coinCode, @Path("account_id") int accountId);

    /**
     * A new receiving address for a multisig account, after the ones made so far.
     */
    @POST("bithd/multisig/{coin_code}/accounts/{account_id}/addresses")
    MultisigNextAddress createNextAddress(@Path("coin_code") String coinCode, @Path("account_id") int accountId);

    /**
     * The receiving addresses made so far for a multisig account, a page of them after since_index
     * (null for the first page).
     */
    @GET("bithd/multisig/{coin_code}/accounts/{account_id}/addresses")
    List<AddressHistory> getMultisigAddresses(@Path("coin_code") String coinCode, @Path("account_id") int accountId,
                                              @Query("since_index") Integer sinceIndex);

    /**
     * A user who may join a multisig account of the coin, found by user id.
     */
    @GET("bithd/multisig/{coin_code}/users/{user_id}")
    MultisigUser getMultisigUser(@Path("coin_code") String coinCode, @Path("user_id") String userId);

    /**
     * Creates an EOS multisig account from its signed creation transaction.
     */
    @POST("bithd/multisig/eos/accounts")
    MultisigAccount createEosMultisig(@Body NewAccountPackedTransaction transaction);

    /**
     * The server-built transaction that deploys the Ethereum multisig account.
     */
    @GET("bithd/multisig/{coin_code}/accounts/{account_id}/eth/tx")
    EthereumMultisigTx getEthereumMultisigTx(@Path("coin_code") String coinCode, @Path("account_id") int accountId);

    /**
     * Sends the deploy transaction of the Ethereum multisig account: signedTx when signed on the
     * phone, else (null) the server signs it.
     */
    @POST("bithd/multisig/{coin_code}/accounts/{account_id}/eth/tx")
    @FormUrlEncoded
    MultisigAccount deployEthereumMultisig(@Path("coin_code") String coinCode, @Path("account_id") int accountId,
                                           @Field("signed_tx") String signedTx);

    /**
     * Joins the multisig account with the address the member signs with.
     */
    @POST("bithd/multisig/accounts/{account_id}/join")
    @FormUrlEncoded
    MultisigAccount joinMultisig(@Path("account_id") int accountId, @Field("address") String address);

    /**
     * Creates a multisig account: its name, coin, avatar path, how many must sign, the members'
     * user ids (comma separated), the creator's address and, for EOS, the account name.
     */
    @POST("bithd/multisig/accounts")
    @FormUrlEncoded
    MultisigAccount createMultisig(@Field("name") String name, @Field("coin_code") String coinCode,
                                   @Field("avatar") String avatar, @Field("threshold") int threshold,
                                   @Field("members") String memberIds, @Field("address") String address,
                                   @Field("eos_account") String eosAccount);

    /**
     * Sends the signed TRON permission update that makes the account multisig (protobuf, hex).
     */
    @POST("bithd/multisig/{coin_code}/accounts/{account_id}/trx/tx")
    @FormUrlEncoded
    MultisigAccount sendTrxMultisigTx(@Path("coin_code") String coinCode, @Path("account_id") int accountId,
                                      @Field("signed_tx") String signedTx);

    class AvatarPathResult implements Serializable {
        public String path;
    }
}
