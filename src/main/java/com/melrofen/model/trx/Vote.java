package com.melrofen.model.trx;

import java.io.Serializable;
import java.util.ArrayList;

/** The vote list answer of TronVoteService.getVotes. */
public class Vote implements Serializable {
    public long total;
    public ArrayList<VoteData> data;
}
