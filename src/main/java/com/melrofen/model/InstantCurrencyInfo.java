package com.melrofen.model;

import java.io.Serializable;

public class InstantCurrencyInfo implements Serializable {
    private Currency currency;
    private String currencyCode;
    private String currencyId;
    private int currencyType;

    /** CNY, the currency a trade screen starts with before the server's list is loaded. */
    public static InstantCurrencyInfo getDefault() {
        InstantCurrencyInfo info = new InstantCurrencyInfo();
        info.currency = Currency.CNY;
        info.currencyCode = Currency.CNY.currencyCode();
        return info;
    }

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
