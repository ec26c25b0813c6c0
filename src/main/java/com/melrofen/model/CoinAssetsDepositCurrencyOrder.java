package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsDepositCurrencyOrder implements Serializable {
    private int depositCurrencyId;
    private Status status;
    private long amount;
    private String currencyCode;

    public CoinAssetsDepositCurrencyOrder(int depositCurrencyId, Status status, long amount, String currencyCode) {
        this.depositCurrencyId = depositCurrencyId;
        this.status = status;
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public CoinAssetsDepositCurrencyOrder() {
    }

    public enum Status {
        New;
    }

    public int getDepositCurrencyId() {
        return depositCurrencyId;
    }
}
