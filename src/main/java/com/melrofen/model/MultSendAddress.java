package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

public class MultSendAddress implements Serializable {
    private String address;
    private BigInteger amount;
    private String coinCode;
    private String ownerName;
    private int decimalPlaces;
    private String index;
    private String arg0;
    private String arg1;
    private String arg2;
    private String arg3;
    private int arg4;
    private int arg5;

    public MultSendAddress(String arg0, String arg1, String arg2, String arg3, int arg4, int arg5) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    public MultSendAddress() {
    }

    public String getAddress() {
        return address;
    }

    public BigInteger getAmount() {
        return amount;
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

    public String getIndex() {
        return index;
    }
}
