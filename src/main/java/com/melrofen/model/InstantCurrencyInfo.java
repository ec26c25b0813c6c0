package com.melrofen.model;

import java.io.Serializable;

public class InstantCurrencyInfo implements Serializable {
    private String currency;
    private String currencyCode;
    private String currencyId;
    private int currencyType;

    public static String getDefault() {
        // UNRESOLVED
        return null;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public int getCurrencyType() {
        return currencyType;
    }
}
