package com.melrofen.model.puretrade;

import java.io.Serializable;
import java.util.List;

public class PureTradeCoin implements Serializable {
    private String coinCode;
    private List<PureTradeCurrencyInfo> currencies;

    public String getCoinCode() {
        return coinCode;
    }

    public List<PureTradeCurrencyInfo> getCurrencies() {
        return currencies;
    }
}
