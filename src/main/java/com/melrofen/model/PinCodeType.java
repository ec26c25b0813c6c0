package com.melrofen.model;

public enum PinCodeType {
    // The codes follow the order of the constants.
    SixDigit(0);

    private final int value;

    PinCodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PinCodeType fromValue(Integer value) {
        for (PinCodeType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
