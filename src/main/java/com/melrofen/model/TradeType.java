package com.melrofen.model;

public enum TradeType {
    Cash,
    Instant;

    private String value;

    public String getValue() {
        return value;
    }
}
