package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCCoinList implements Serializable {
    private String coinCode;
    private String minAmount;
    private double dayRate;
    private double pledgeRate;
    private String coinName;

    public String getCoinCode() {
        return coinCode;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public double getDayRate() {
        return dayRate;
    }

    public double getPledgeRate() {
        return pledgeRate;
    }

    public String getCoinName() {
        return coinName;
    }
}
