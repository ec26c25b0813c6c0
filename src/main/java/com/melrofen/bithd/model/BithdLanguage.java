package com.melrofen.bithd.model;

/**
 * Languages the device can show; the value is what the device and the prefs store.
 */
public enum BithdLanguage {
    English("english"),
    Chinese("chinese");

    private final String value;

    BithdLanguage(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
