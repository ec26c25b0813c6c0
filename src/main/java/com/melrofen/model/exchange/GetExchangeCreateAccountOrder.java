package com.melrofen.model.exchange;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * An order to have an EOS account created, paid in another coin: the amount (coinCode's smallest
 * unit, precision decimals) to pay to address, with memo to mark the payment as this order's.
 */
public class GetExchangeCreateAccountOrder implements Serializable {
    private long id;
    private String coinCode;
    private BigInteger amount;
    private int precision;
    private String address;
    private String memo;

    public long getId() {
        return id;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public BigInteger getAmount() {
        return amount == null ? BigInteger.ZERO : amount;
    }

    public int getPrecision() {
        return precision;
    }

    public String getAddress() {
        return address;
    }

    public String getMemo() {
        return memo;
    }
}
