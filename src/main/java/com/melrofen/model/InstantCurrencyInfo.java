package com.melrofen.model;

import java.io.Serializable;

public class InstantCurrencyInfo implements Serializable {
    private Currency currency;
    private String currencyCode;
    private String currencyId;
    private int currencyType;
    private Integer buyId;
    private Integer sellId;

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

    /** The currency code trades and balances are keyed by. */
    public String getCode() {
        return currencyCode;
    }

    /** The server's id of the buy pair in this currency; null where the coin can't be bought in it. */
    public Integer getBuyId() {
        return buyId;
    }

    /** The server's id of the sell pair in this currency. */
    public Integer getSellId() {
        return sellId;
    }
}
