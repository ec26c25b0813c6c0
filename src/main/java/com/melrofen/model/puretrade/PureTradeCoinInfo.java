package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeCoinInfo implements Serializable {
    private String code;
    private Icon icon;
    private int precision;
    private String symbol;
    private Coin coin;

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

    public static class Icon implements Serializable {
    }

    public static class Coin implements Serializable {
    }
}
