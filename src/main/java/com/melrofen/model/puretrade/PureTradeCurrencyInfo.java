package com.melrofen.model.puretrade;

import com.melrofen.model.Currency;

import java.io.Serializable;

public class PureTradeCurrencyInfo implements Serializable {
    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }

    /** The fiat the trade screen starts with (CNY). */
    public static PureTradeCurrencyInfo createDefault() {
        PureTradeCurrencyInfo info = new PureTradeCurrencyInfo();
        info.currencyCode = Currency.CNY.currencyCode();
        return info;
    }
}
