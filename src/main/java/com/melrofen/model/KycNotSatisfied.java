package com.melrofen.model;

public enum KycNotSatisfied {
    // The codes follow the order of the constants from 1: an error body without a code reads as 0.
    Alipay(1),
    Bank(2),
    DailyLimit(3),
    DifferentLocationLogin(4),
    FaceId(5),
    HighLevel(6),
    NoDefaultPhone(7),
    NoDefaultPhoneTo(8),
    SingleLimit(9),
    TotalLimit(10),
    ValidFaceId(11);

    private final int value;

    KycNotSatisfied(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
