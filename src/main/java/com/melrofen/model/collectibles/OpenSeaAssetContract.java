package com.melrofen.model.collectibles;

import java.io.Serializable;
import java.math.BigInteger;

public class OpenSeaAssetContract implements Serializable {
    private String tokenName;
    private String tokenAddress;
    private BigInteger balance;

    public String getTokenName() {
        return tokenName;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public BigInteger getBalance() {
        return balance;
    }

    public void setBalance(BigInteger balance) {
        this.balance = balance;
    }
}
