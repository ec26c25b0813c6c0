package com.melrofen.model.eos;

import java.io.Serializable;
import java.util.List;

public class AccountInfo implements Serializable {
    private String voteInfo;
    private List<Object> voteList;
    private String accountName;

    public String getVoteInfo() {
        return voteInfo;
    }

    public List<Object> getVoteList() {
        return voteList;
    }

    public String getAccountName() {
        return accountName;
    }
}
