package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * An order to create an EOS account: the new account, who creates it, the resources it gets and
 * the create transaction. Names as FeedEosCAOrder reads them.
 */
public class EosCAOrder implements Serializable {
    @SerializedName("create_account_id")
    private long id;
    private String accountName;
    private String creatorName;
    private String coinCode;
    private String ram;
    private String cpu;
    private String net;
    private String txHash;
    private Date createdAt;
    private Status createStatus;

    /**
     * Where the create stands. The server's numbers are assumed to run 0 (waiting), 1 (done),
     * 2 (failed).
     */
    public enum Status implements Serializable {
        @SerializedName("0") Creating,
        @SerializedName("1") Success,
        @SerializedName("2") Failed
    }

    public long getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getRam() {
        return ram;
    }

    public String getCpu() {
        return cpu;
    }

    public String getNet() {
        return net;
    }

    public String getTxHash() {
        return txHash;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Status getCreateStatus() {
        return createStatus;
    }
}
