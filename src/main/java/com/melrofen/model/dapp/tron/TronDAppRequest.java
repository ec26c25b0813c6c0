package com.melrofen.model.dapp.tron;

import java.io.Serializable;
import java.util.ArrayList;

public class TronDAppRequest implements Serializable {
    private String hashHex;
    private ArrayList<String> signatures;
    private String address;
    private String signMessage;
    private String dataText;
    private String to;
    private VoteObject voteObject;

    /** The votes of a vote request. */
    public static class VoteObject implements Serializable {
        private ArrayList<Object> voteList;

        public ArrayList<Object> getVoteList() {
            return voteList;
        }
    }

    public String getHashHex() {
        return hashHex;
    }

    public void setSignatures(ArrayList<String> signatures) {
        this.signatures = signatures;
    }

    public String getAddress() {
        return address;
    }

    public String getSignMessage() {
        return signMessage;
    }

    public String getDataText() {
        return dataText;
    }

    public String getTo() {
        return to;
    }

    public VoteObject getVoteObject() {
        return voteObject;
    }
}
