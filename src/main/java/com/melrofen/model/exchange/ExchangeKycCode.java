package com.melrofen.model.exchange;

/**
 * KYC refusals of an exchange order, by the error code the server sends.
 */
public enum ExchangeKycCode {
    // The server's numbers can't be checked here; they continue after KycNotSatisfied's
    // codes so the two sets don't overlap.
    DailyTradeLimit(11),
    NeedKycB(12),
    NoValidateKyc(13),
    SingleTradeLimit(14),
    TotalTradeLimit(15);

    private final int value;

    ExchangeKycCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
