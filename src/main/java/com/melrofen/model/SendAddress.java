package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

public class SendAddress implements Serializable {
    private BigInteger amountValue;
    private long amount;
    private String address;
    private String amountText;
    private SendAddress.State state;
    private String coinCode;
    private String value;
    private boolean locked;

    public SendAddress(String value) {
        this.value = value;
    }

    public SendAddress(String value, String coinCode) {
        this.value = value;
        this.coinCode = coinCode;
    }

    public SendAddress() {
    }

    public BigInteger getAmountValue() {
        return amountValue;
    }

    public long getAmount() {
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

    public SendAddress.State getState() {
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

    public void setState(String state) {
        this.state = state;
    }

    public enum State {
        NoEdit,
        Correct,
        Error;
    }

    public enum Type {
        ;
    }
}
