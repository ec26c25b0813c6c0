package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

public class MultSendAddress implements Serializable {
    private String address;
    private String coinCode;
    private String ownerName;
    private int decimalPlaces;
    private int index;
    private boolean feeTx;
    private String amountText;
    private String displayCode;

    public MultSendAddress(String address, String amountText, String coinCode, String displayCode, int decimalPlaces, int index) {
        this.address = address;
        this.amountText = amountText;
        this.coinCode = coinCode;
        this.displayCode = displayCode;
        this.decimalPlaces = decimalPlaces;
        this.index = index;
    }

    public MultSendAddress() {
    }

    public String getAddress() {
        return address;
    }

    public BigInteger getAmount() {
        // amountText is in whole coins; the amount is in smallest units, any finer digits dropped
        return new java.math.BigDecimal(amountText).movePointRight(decimalPlaces).toBigInteger();
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public int getIndex() {
        return index;
    }

    public void setFeeTx(boolean feeTx) {
        this.feeTx = feeTx;
    }
}
