package com.melrofen.model.exchange;

/**
 * KYC refusals of an exchange order, by the error code the server sends.
 */
public enum ExchangeKycCode {
    // The codes continue after KycNotSatisfied's, so the two sets don't overlap.
    DailyTradeLimit(12),
    NeedKycB(13),
    NoValidateKyc(14),
    SingleTradeLimit(15),
    TotalTradeLimit(16);

    private final int value;

    ExchangeKycCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
