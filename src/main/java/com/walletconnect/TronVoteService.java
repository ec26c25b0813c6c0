/*
 * Retrofit interface with two blocking GET endpoints: one returns a voter's votes with sort order
 * and start/limit paging, the other returns the witness list.
 */
package com.walletconnect;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import com.melrofen.model.trx.Vote;
import com.melrofen.model.trx.VoteWitness;

public interface TronVoteService {
    @GET("vote")
    @Headers("Content-Type: application/json")
    Vote getVotes(@Query("voter") String address, @Query("sort") String sort, @Query("start") long start, @Query("limit") int limit);

    @GET("vote/witness")
    @Headers("Content-Type: application/json")
    VoteWitness getWitnesses();
}
