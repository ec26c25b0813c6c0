package com.melrofen.model;

import java.io.Serializable;

public class UtxoMinerFee implements Serializable {
    private String key;
    private int feeRate;
    private String name;
    private String satoshiPerByte;

    public String getKey() {
        return key;
    }

    public int getFeeRate() {
        return feeRate;
    }

    public String getName() {
        return name;
    }

    public String getSatoshiPerByte() {
        return satoshiPerByte;
    }
}
