package com.melrofen.model;

public enum TradeType {
    // The codes follow the order of the constants.
    Cash(0),
    Instant(1);

    private final int value;

    TradeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
