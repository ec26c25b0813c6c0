package com.melrofen.model.transfer;

import java.io.Serializable;
import java.math.BigInteger;

public class Transfer implements Serializable {
    private String coinType;
    private boolean valid;

    public String getCoinType() {
        return coinType;
    }

    public boolean isValid() {
        return valid;
    }

    /** A PieBank transfer of amount (smallest unit) of coinCode to the user toUid. */
    private String coinCode;
    private BigInteger amount;
    private long toUid;

    public Transfer() {
    }

    public Transfer(String coinCode, BigInteger amount, long toUid) {
        this.coinCode = coinCode;
        this.amount = amount;
        this.toUid = toUid;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public long getToUid() {
        return toUid;
    }
}
