package com.melrofen.model.puretrade;

import com.joanzapata.iconify.Icon;
import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.util.List;

public class PureTradeCoinInfo implements Serializable {
    private String code;
    /** Glyph for amount inputs; null means the input shows no currency symbol. */
    private transient Icon icon;
    private int precision;
    private String symbol;
    private Coin coin;
    private List<PureTradeCurrencyInfo> currencies;

    public PureTradeCoinInfo(Coin coin, List<PureTradeCurrencyInfo> currencies) {
        this.coin = coin;
        this.code = coin.getCode();
        this.precision = coin.getPrecision();
        this.symbol = coin.getSymbol();
        this.currencies = currencies;
    }

    public String getCode() {
        return code;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getPrecision() {
        return precision;
    }

    public String getSymbol() {
        return symbol;
    }

    public Coin getCoin() {
        return coin;
    }

    public List<PureTradeCurrencyInfo> getCurrencies() {
        return currencies;
    }
}
