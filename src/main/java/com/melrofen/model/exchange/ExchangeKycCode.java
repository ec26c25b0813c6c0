package com.melrofen.model.exchange;

public enum ExchangeKycCode {
    DailyTradeLimit,
    NeedKycB,
    NoValidateKyc,
    SingleTradeLimit,
    TotalTradeLimit;

    private String value;

    public String getValue() {
        return value;
    }
}
