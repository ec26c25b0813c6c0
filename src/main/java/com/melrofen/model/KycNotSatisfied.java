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

    private String value;

    public String getValue() {
        return value;
    }
}
