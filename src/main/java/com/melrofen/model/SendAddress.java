package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

public class SendAddress implements Serializable {
    private BigInteger amountValue;
    private String amount;
    private String address;
    private String amountText;
    private String state;
    private String coinCode;
    private String value;
    private boolean locked;
    public static String Type;
    public static String State;

    public BigInteger getAmountValue() {
        return amountValue;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getState() {
        return state;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getValue() {
        return value;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setAmountText(Object amountText) {
        this.amountText = amountText;
    }
}
