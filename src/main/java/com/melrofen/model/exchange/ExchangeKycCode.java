package com.melrofen.model.exchange;

public enum ExchangeKycCode {
    DailyTradeLimit,
    NeedKycB,
    NoValidateKyc,
    SingleTradeLimit,
    TotalTradeLimit;

    public String getValue() {
        return name();
    }
}
