package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

/**
 * One movement of a PieBank balance (deposit, withdrawal, trade, transfer): what it was, the
 * signed amount in the coin's smallest unit and when.
 */
public class CoinAssetsTradeFlow implements Serializable {
    private long id;
    private String title;
    private BigInteger amount;
    private Date createdAt;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
