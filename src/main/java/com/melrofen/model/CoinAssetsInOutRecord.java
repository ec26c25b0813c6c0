package com.melrofen.model;

import java.io.Serializable;
import java.util.Date;

/** One deposit or withdrawal of a PieBank balance. Amounts are plain decimal text. */
public class CoinAssetsInOutRecord implements Serializable {
    private long id;
    private String coinCode;
    private String amount;
    private String fee;
    private String txHash;
    private String address;
    private Date createdAt;

    public long getId() {
        return id;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getAddress() {
        return address;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
