package com.melrofen.model;

public enum TradeType {
    Cash,
    Instant;

    private int value;

    public int getValue() {
        return value;
    }
}
