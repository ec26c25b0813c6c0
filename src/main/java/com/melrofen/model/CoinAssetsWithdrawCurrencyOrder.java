package com.melrofen.model;

import java.io.Serializable;
import java.util.Date;

public class CoinAssetsWithdrawCurrencyOrder implements Serializable {
    private int withdrawCurrencyId;
    private Status status;
    private long amount;
    private String currencyCode;
    private String orderNo;
    private Date createdAt;
    private long fee;
    private String feeRate;
    private String bankName;
    private String name;
    private String paymentNo;
    private String dealerName;
    private String tips;
    private String statusName;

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

    public long getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public long getFee() {
        return fee;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getBankName() {
        return bankName;
    }

    public String getName() {
        return name;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getTips() {
        return tips;
    }

    public String getStatusName() {
        return statusName;
    }
}
