package com.melrofen.model;

public enum PinCodeType {
    SixDigit;

    private String value;

    public String getValue() {
        return value;
    }

    public String otherDisplayNames() {
        // UNRESOLVED
        return null;
    }

    public String displayName() {
        // UNRESOLVED
        return null;
    }

    public String pinCodeLength() {
        // UNRESOLVED
        return null;
    }
}
