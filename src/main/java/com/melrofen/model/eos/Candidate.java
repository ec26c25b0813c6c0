package com.melrofen.model.eos;

import java.io.Serializable;

/**
 * A block producer the user can vote for.
 */
public class Candidate implements Serializable {
    private String accountName;
    private String url;
    /** The producer's votes, as the chain reports them. */
    private String totalVotes;

    public String getAccountName() {
        return accountName;
    }

    public String getUrl() {
        return url;
    }

    public String getTotalVotes() {
        return totalVotes;
    }
}
