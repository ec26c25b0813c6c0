package com.walletconnect;

import com.melrofen.model.trx.Vote;
import com.melrofen.model.trx.VoteWitness;

public interface TronVoteService {
    @t75("vote")
    @y75("Content-Type: application/json")
    Vote getVotes(@h85("voter") String address, @h85("sort") String sort, @h85("start") long start, @h85("limit") int limit);

    @t75("vote/witness")
    @y75("Content-Type: application/json")
    VoteWitness getWitnesses();
}
