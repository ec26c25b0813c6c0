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

    private int value;

    public int getValue() {
        return value;
    }
}
