package com.melrofen.model;

import java.io.Serializable;

/**
 * A transaction the user had accelerated: its hash on coinCode, when, and the state it is in.
 */
public class TxAccelerated implements Serializable {
    private long id;
    private String txHash;
    private String coinCode;
    /** When it was accelerated, as the server formats it. */
    private String createdAt;
    private String status;

    public long getId() {
        return id;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }
}
