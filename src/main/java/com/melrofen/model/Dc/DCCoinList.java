package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCCoinList implements Serializable {
    private String coinCode;
    private String minAmount;
    private String dayRate;
    private String pledgeRate;
    private String coinName;

    public String getCoinCode() {
        return coinCode;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getDayRate() {
        return dayRate;
    }

    public String getPledgeRate() {
        return pledgeRate;
    }

    public String getCoinName() {
        return coinName;
    }
}
