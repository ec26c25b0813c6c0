package com.melrofen.model.transfer;

import java.io.Serializable;
import java.math.BigInteger;

public class Transfer implements Serializable {
    /** A transfer names its coin, a positive amount and the user it goes to. */
    public boolean isValid() {
        return coinCode != null && !coinCode.isEmpty() && amount != null && amount.signum() > 0 && toUid > 0;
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
