package com.melrofen.model;

public enum KycNotSatisfied {
    // The codes follow the order of the constants.
    Alipay(0),
    Bank(1),
    DailyLimit(2),
    DifferentLocationLogin(3),
    FaceId(4),
    HighLevel(5),
    NoDefaultPhone(6),
    NoDefaultPhoneTo(7),
    SingleLimit(8),
    TotalLimit(9),
    ValidFaceId(10);

    private final int value;

    KycNotSatisfied(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
