package com.melrofen.model.trx;

import java.io.Serializable;

public class TrxDelegatedResource implements Serializable {
    private int index;
    private boolean unlocked;
    private String lockReason;
    private String expireTime;
    private String address;
    private long balance;
    private long amount;
    private String receiver;
    private String amountText;
    private long expire;
    private boolean value;
    private long frozenBalance;
    private boolean value2;

    public TrxDelegatedResource(long balance, String address, long expire, boolean value) {
        this.balance = balance;
        this.address = address;
        this.expire = expire;
        this.value = value;
    }

    public TrxDelegatedResource(long frozenBalance, String address, Object value, boolean value2) {
        this.frozenBalance = frozenBalance;
        this.address = address;
        this.value = value;
        this.value2 = value2;
    }

    public TrxDelegatedResource() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public String getLockReason() {
        return lockReason;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getAddress() {
        return address;
    }

    public long getBalance() {
        return balance;
    }

    public long getAmount() {
        return amount;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAmountText() {
        return amountText;
    }
}
