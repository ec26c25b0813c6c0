package com.melrofen.model;

public enum KycNotSatisfied {
    Alipay,
    Bank,
    DailyLimit,
    DifferentLocationLogin,
    FaceId,
    HighLevel,
    NoDefaultPhone,
    NoDefaultPhoneTo,
    SingleLimit,
    TotalLimit,
    ValidFaceId;

    private int value;

    public int getValue() {
        return value;
    }
}
