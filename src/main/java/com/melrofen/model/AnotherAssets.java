package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Assets an address holds on another coin or token: balance and amount in the smallest unit,
 * rawBalance as the server's decimal string.
 */
public class AnotherAssets implements Serializable {
    private BigInteger balance;
    private String rawBalance;
    private BigInteger amount;

    public BigInteger getBalance() {
        return balance;
    }

    /**
     * The balance in the smallest unit as a plain decimal string ("0" when absent).
     */
    public String getBalanceText() {
        return balance == null ? "0" : balance.toString();
    }

    public String getRawBalance() {
        return rawBalance;
    }

    public BigInteger getAmount() {
        return amount;
    }
}
