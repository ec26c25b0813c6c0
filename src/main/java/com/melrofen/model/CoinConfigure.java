package com.melrofen.model;

import java.io.Serializable;

public class CoinConfigure implements Serializable {
    private String coinCode;
    /**
     * -1 when the configuration names no decimals; callers then fall back to their own rules.
     */
    private int decimals = -1;
    private String contract;

    public String getCoinCode() {
        return coinCode;
    }

    public String getContract() {
        return contract;
    }

    public int getDecimals() {
        return decimals;
    }
}
