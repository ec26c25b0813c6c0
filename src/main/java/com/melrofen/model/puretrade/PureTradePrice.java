package com.melrofen.model.puretrade;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class PureTradePrice implements Serializable {
    private double price;
    private int scale;
    private String marketPrice;
    private String marketRate;
    private String fee;
    private BigInteger minAmount;
    private BigInteger maxAmount;

    public double getPrice() {
        return price;
    }

    public int getScale() {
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

    // the pool amount in base units
    private BigInteger amount;

    /** The pool amount in coin units for a coin of the given precision; none counts as zero. */
    public BigDecimal getAmountDecimal(int precision) {
        return amount == null ? BigDecimal.ZERO : new BigDecimal(amount).movePointLeft(precision);
    }
}
