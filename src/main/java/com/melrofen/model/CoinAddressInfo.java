package com.melrofen.model;

import java.io.Serializable;

public class CoinAddressInfo implements Serializable {
    private String address;
    private boolean mnemonic;
    private String coinValue;
    private String index;
    private String coinCode;
    private String memo;
    private Integer id;
    private boolean imported;

    public String getAddress() {
        return address;
    }

    public boolean hasMnemonic() {
        return mnemonic;
    }

    public boolean hasCoinValue() {
        return coinValue != null;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public String getIndex() {
        return index;
    }

    public boolean hasCoinCode() {
        return coinCode != null;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getId() {
        return id;
    }

    public boolean isImported() {
        return imported;
    }
}
