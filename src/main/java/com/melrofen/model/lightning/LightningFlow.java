package com.melrofen.model.lightning;

import java.io.Serializable;

/** One payment of the lightning wallet: received (amount above zero) or sent, in satoshi. */
public class LightningFlow implements Serializable {
    private long id;
    private long amount;
    private String memo;
    private long createdAt;
    private LightningTx.Status status;

    public long getId() {
        return id;
    }

    public long getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }

    /** Seconds since the epoch. */
    public long getCreatedAt() {
        return createdAt;
    }

    public LightningTx.Status getStatus() {
        return status;
    }
}
