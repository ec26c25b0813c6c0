package com.melrofen.model.exchange;

import java.io.Serializable;

public class ExchangeCoin implements Serializable {
    private String name;
    private String coinCode;
    private String symbol;

    public String getName() {
        return name;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getSymbol() {
        return symbol;
    }
}
