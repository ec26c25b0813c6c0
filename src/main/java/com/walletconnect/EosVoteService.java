package com.walletconnect;

import com.melrofen.model.eos.Candidate;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * EOS block producer votes.
 */
public interface EosVoteService {
    /** The producers the account has voted for. */
    @GET("{coin_code}/account/{account_name}/votes")
    List<Candidate> getVotedCandidates(@Path("coin_code") String coinCode, @Path("account_name") String accountName);
}
