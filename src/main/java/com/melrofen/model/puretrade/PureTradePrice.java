package com.melrofen.model.puretrade;

import java.io.Serializable;
import java.math.BigInteger;

public class PureTradePrice implements Serializable {
    private double price;
    private String scale;
    private String marketPrice;
    private String marketRate;
    private String fee;
    private BigInteger minAmount;
    private BigInteger maxAmount;

    public double getPrice() {
        return price;
    }

    public String getScale() {
        return scale;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMarketRate() {
        return marketRate;
    }

    public String getFee() {
        return fee;
    }

    public BigInteger getMinAmount() {
        return minAmount;
    }

    public BigInteger getMaxAmount() {
        return maxAmount;
    }
}
