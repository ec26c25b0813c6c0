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
    private String logo;
    private String country;
    private Integer rank;
    private String description;
    /** The producer's share of all votes, in percent. */
    private String voteRate;

    public String getAccountName() {
        return accountName;
    }

    public String getUrl() {
        return url;
    }

    public String getTotalVotes() {
        return totalVotes;
    }

    public String getLogo() {
        return logo;
    }

    public String getCountry() {
        return country;
    }

    public Integer getRank() {
        return rank;
    }

    public String getDescription() {
        return description;
    }

    public String getVoteRate() {
        return voteRate;
    }
}
