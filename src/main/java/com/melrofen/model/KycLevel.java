package com.melrofen.model;

public enum KycLevel {
    // The codes follow the order of the constants.
    Level0(0),
    Level11(1),
    Level12(2),
    Level13(3),
    Level14(4),
    Level15(5),
    Level21(6),
    Level22(7),
    Level23(8),
    Level6(9),
    LevelPure(10),
    LevelX(11);

    private final int value;

    KycLevel(int value) {
        this.value = value;
    }

    public String stringName() {
        return name();
    }

    /** The level named in a tips dialog: the same name the verified-info row shows. */
    public String displayTipsName() {
        return stringName();
    }

    public int getValue() {
        return value;
    }

    /** Inverse of stringName(); null for an unknown name. */
    public static KycLevel fromName(String name) {
        for (KycLevel item : values()) {
            if (item.stringName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    public static KycLevel fromValue(int value) {
        for (KycLevel item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
