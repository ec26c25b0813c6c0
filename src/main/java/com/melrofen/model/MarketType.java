package com.melrofen.model;

public enum MarketType {
    ;

    public String value() {
        return name();
    }
}
