package com.melrofen.model.trx;

import java.io.Serializable;
import java.math.BigInteger;

public class UndelegateResource implements Serializable {
    private BigInteger amount;
    private String address;

    public UndelegateResource(String address, BigInteger amount) {
        this.address = address;
        this.amount = amount;
    }

    public UndelegateResource() {
    }

    public BigInteger getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }
}
