package com.melrofen.model;

/**
 * The kinds of PIN the wallet accepts; getValue() is what the pinCodeType preference stores (its
 * default 0 reads as SixDigit).
 */
public enum PinCodeType {
    SixDigit(0, 6);

    private final int value;
    private final int length;

    PinCodeType(int value, int length) {
        this.value = value;
        this.length = length;
    }

    public int getValue() {
        return value;
    }

    public int pinCodeLength() {
        return length;
    }

    public String displayName() {
        return length + "-digit PIN";
    }

    /**
     * The names of the types the user can switch to from this one.
     */
    public String[] otherDisplayNames() {
        PinCodeType[] all = values();
        String[] names = new String[all.length - 1];
        int i = 0;
        for (PinCodeType type : all) {
            if (type != this) {
                names[i++] = type.displayName();
            }
        }
        return names;
    }

    /**
     * The type for a stored value; an unknown value reads as SixDigit.
     */
    public static PinCodeType fromValue(Integer value) {
        for (PinCodeType type : values()) {
            if (value != null && type.value == value) {
                return type;
            }
        }
        return SixDigit;
    }
}
