package com.melrofen.model;

import java.io.Serializable;

public class UtxoMinerFee implements Serializable {
    private String key;
    private int feeRate;
    private String name;
    private int satoshiPerByte;

    public String getKey() {
        return key;
    }

    public int getFeeRate() {
        return feeRate;
    }

    public String getName() {
        return name;
    }

    public int getSatoshiPerByte() {
        return satoshiPerByte;
    }
}
