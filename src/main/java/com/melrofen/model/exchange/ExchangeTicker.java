package com.melrofen.model.exchange;

import java.io.Serializable;
import java.math.BigInteger;

public class ExchangeTicker implements Serializable {
    private boolean feeFree;
    private BigInteger minAmount;
    private BigInteger maxAmount;
    private boolean valid;
    private boolean defaultPrice;

    public boolean isFeeFree() {
        return feeFree;
    }

    public BigInteger getMinAmount() {
        return minAmount;
    }

    public BigInteger getMaxAmount() {
        return maxAmount;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isDefaultPrice() {
        return defaultPrice;
    }

    public enum PriceType {
        Fixed,
        Default,
        Reverse;
    }
}
