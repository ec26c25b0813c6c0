package com.melrofen.model.exchange;

import java.io.Serializable;

public class ExchangeTicker implements Serializable {
    private boolean feeFree;
    private String minAmount;
    private String maxAmount;
    private boolean valid;
    private boolean defaultPrice;

    public boolean isFeeFree() {
        return feeFree;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isDefaultPrice() {
        return defaultPrice;
    }

    public static class PriceType implements Serializable {
    }
}
