package com.melrofen.model;

public enum KycLevel {
    Level0,
    Level11,
    Level12,
    Level13,
    Level14,
    Level15,
    Level21,
    Level22,
    Level23,
    Level6,
    LevelPure,
    LevelX;

    private String value;

    public String stringName() {
        // UNRESOLVED
        return null;
    }

    public String getValue() {
        return value;
    }

    public static String fromValue(int arg0) {
        // UNRESOLVED
        return null;
    }
}
