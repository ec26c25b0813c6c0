package com.melrofen.model;

public enum PinCodeType {
    SixDigit;

    private int value;

    public int getValue() {
        return value;
    }
}
