package com.melrofen.model.trx;

import java.io.Serializable;

/** One super representative (node) as the vote service lists it. */
public class VoteWitnessData implements Serializable {
    public String address;
    public String name;
    public String url;
    public long realTimeVotes;
}
