package com.melrofen.model.discover;

import java.io.Serializable;
import java.math.BigInteger;

public class DcInstruc implements Serializable {
    private String coinCode;
    private String address;
    private String memo;
    private String data;

    public String getCoinCode() {
        return coinCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount(BigInteger arg0) {
        // UNRESOLVED
        return null;
    }

    public String getMemo() {
        return memo;
    }

    public String getData() {
        return data;
    }

    public enum Type {
        ;
    }
}
