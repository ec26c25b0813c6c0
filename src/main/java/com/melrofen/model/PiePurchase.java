package com.melrofen.model;

import java.io.Serializable;

public class PiePurchase implements Serializable {
    private Double fiatAmount;
    private BankCard bankCard;
    private PurchaseStatus status;
    private int id;
    private String paidAt;
    private Type type;
    private int amt;
    private long price;

    public PiePurchase(int id, Type type, int amt, long price) {
        this.id = id;
        this.type = type;
        this.amt = amt;
        this.price = price;
    }

    public PiePurchase(int id, int amt) {
        this.id = id;
        this.amt = amt;
    }

    public PiePurchase() {
    }

    public Double getFiatAmount() {
        return fiatAmount;
    }

    public BankCard getBankCard() {
        return bankCard;
    }

    public PurchaseStatus getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public String getPaidAt() {
        return paidAt;
    }

    /** How many of the product were bought. */
    public int getAmt() {
        return amt;
    }

    public enum PurchaseStatus {
        New,
        Cancelled,
        Completed;

        public String value() {
            return name();
        }
    }

    public static class Type implements Serializable {
    }
}
