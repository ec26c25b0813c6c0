package com.melrofen.model.exchange;

import java.io.Serializable;

public class ExchangeCoin implements Serializable {
    private String name;
    private String coinCode;
    private String symbol;
    private String stockCode;
    private String stockSymbol;
    private int stockUnitDecimal;
    private String stockTokenLogo;
    private boolean stockCode2;

    public ExchangeCoin(String stockCode, String stockSymbol, int stockUnitDecimal, String stockTokenLogo, boolean stockCode2, String name) {
        this.stockCode = stockCode;
        this.stockSymbol = stockSymbol;
        // The pickers read the coin through getCoinCode and getSymbol.
        this.coinCode = stockCode;
        this.symbol = stockSymbol;
        this.stockUnitDecimal = stockUnitDecimal;
        this.stockTokenLogo = stockTokenLogo;
        this.stockCode2 = stockCode2;
        this.name = name;
    }

    public ExchangeCoin() {
    }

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
