package com.melrofen.model;

public enum UserType {
    // The codes follow the order of the constants.
    Melrofen(0);

    private final int value;

    UserType(int value) {
        this.value = value;
    }

    /**
     * The code as text, the form ExchangeMarkets stores and compares.
     */
    public String getValue() {
        return String.valueOf(value);
    }

    public static UserType fromValue(int value, int arg1) {
        for (UserType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
