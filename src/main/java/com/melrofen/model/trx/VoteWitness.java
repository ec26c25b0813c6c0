package com.melrofen.model.trx;

import java.io.Serializable;
import java.util.ArrayList;

/** The node list answer of TronVoteService.getWitnesses. */
public class VoteWitness implements Serializable {
    public long total;
    public ArrayList<VoteWitnessData> data;
}
