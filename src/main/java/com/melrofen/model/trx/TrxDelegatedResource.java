package com.melrofen.model.trx;

import com.melrofen.model.BitcoinUnit;

import java.io.Serializable;

public class TrxDelegatedResource implements Serializable {
    private int index;
    private Long expireTime;
    private String address;
    private long balance;
    private String lockReason;
    private boolean v1;

    public TrxDelegatedResource(long balance, String address, Long expireTime, boolean v1) {
        this.balance = balance;
        this.address = address;
        this.expireTime = expireTime;
        this.v1 = v1;
    }

    public TrxDelegatedResource() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isUnlocked() {
        // a delegation without an expiry time can be reclaimed at once
        return expireTime == null || expireTime <= System.currentTimeMillis();
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getAddress() {
        return address;
    }

    public long getBalance() {
        return balance;
    }

    public long getAmount() {
        return balance;
    }

    public String getReceiver() {
        return address;
    }

    public String getAmountText() {
        // balance is in sun, 10^6 per TRX
        return BitcoinUnit.format(java.math.BigInteger.valueOf(balance), 6);
    }

    public String getLockReason() {
        return lockReason;
    }
}
