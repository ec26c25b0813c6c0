package com.melrofen.model.trx;

import java.io.Serializable;

/** One vote of an address as the vote service lists it. */
public class VoteData implements Serializable {
    public String voterAddress;
    public String candidateAddress;
    public String candidateName;
    public long votes;
    public long timestamp;
}
