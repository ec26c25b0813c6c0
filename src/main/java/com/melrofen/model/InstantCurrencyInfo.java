package com.melrofen.model;

import java.io.Serializable;

public class InstantCurrencyInfo implements Serializable {
    private Currency currency;
    private String currencyCode;
    private String currencyId;
    private int currencyType;

    public Currency getCurrency() {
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
