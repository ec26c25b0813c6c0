package com.melrofen.model;

import java.io.Serializable;
import java.util.Date;

public class CoinAssetsDepositCurrencyOrder implements Serializable {
    private int depositCurrencyId;
    private Status status;
    private long amount;
    private String currencyCode;
    private Date createdAt;
    private Date paidAt;
    private long fee;
    private String orderNo;
    private String paymentWay;
    private String dealerName;
    private String bankName;
    private String bankNo;
    private String swiftCode;
    private String bankAddress;
    private String recipientAddress;
    private String tips;
    private String statusName;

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

    public long getAmount() {
        return amount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /** Set once the user reported the transfer as paid. */
    public Date getPaidAt() {
        return paidAt;
    }

    public long getFee() {
        return fee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getTips() {
        return tips;
    }

    public String getStatusName() {
        return statusName;
    }
}
