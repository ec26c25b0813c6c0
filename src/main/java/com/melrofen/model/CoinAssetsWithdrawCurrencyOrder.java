package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsWithdrawCurrencyOrder implements Serializable {
    private int withdrawCurrencyId;
    private Status status;
    private long amount;
    private String currencyCode;

    public CoinAssetsWithdrawCurrencyOrder(int withdrawCurrencyId, Status status, long amount, String currencyCode) {
        this.withdrawCurrencyId = withdrawCurrencyId;
        this.status = status;
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public CoinAssetsWithdrawCurrencyOrder() {
    }

    public enum Status {
        Failure;
    }

    public int getWithdrawCurrencyId() {
        return withdrawCurrencyId;
    }
}
