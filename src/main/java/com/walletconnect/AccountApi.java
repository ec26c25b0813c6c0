package com.walletconnect;

import com.melrofen.cosmosnetwork.model.Account;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A Cosmos-family coin's account as the server reads it from the chain's node (the user's own
 * node when one is chosen, else the server's): bank balances, and the auth numbers a transaction
 * is signed with (as a whole account, or its auth part alone).
 */
public interface AccountApi {
    @GET("{coin}/cosmos/balances")
    Account.AccountBalance getBalance(@Path("coin") String coinCode, @Query("node") String endpoint);

    @GET("{coin}/cosmos/account")
    Account getAccount(@Path("coin") String coinCode, @Query("node") String endpoint);

    @GET("{coin}/cosmos/account/info")
    Account.AccountInfo getAccountInfo(@Path("coin") String coinCode, @Query("node") String endpoint);

    /** The account's delegations, rewards and unbonding undelegations (paths beside the ones above). */
    @GET("{coin}/cosmos/delegations")
    java.util.List<com.melrofen.model.cosmos.DelegatorAmount> getDelegations(@Path("coin") String coinCode, @Query("node") String endpoint);

    @GET("{coin}/cosmos/rewards")
    com.melrofen.model.cosmos.CosmosRewardsResult getRewards(@Path("coin") String coinCode, @Query("node") String endpoint);

    @GET("{coin}/cosmos/unbonding")
    com.melrofen.model.cosmos.CosmosUndelegateResult getUndelegations(@Path("coin") String coinCode, @Query("node") String endpoint);

    /**
     * Broadcasts a signed transaction (TxRaw bytes, base64) through the node; the answer carries
     * its hash.
     */
    @POST("{coin}/cosmos/broadcast")
    @FormUrlEncoded
    com.melrofen.model.Tx broadcast(@Path("coin") String coinCode, @Field("tx_bytes") String txBytes, @Field("mode") int mode,
                                    @Query("node") String endpoint);
}
