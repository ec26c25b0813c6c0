package com.melrofen.model.exchange;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

public class ExchangeCreateAccountOrder implements Serializable {
    private int id;
    private AccountStatus accountStatus;
    private BigInteger needAmount;
    private Date createAt;
    /** The new account, its payment coin and payment transaction, as the order detail shows them. */
    private String accountName;
    private String coinCode;
    private String txHash;

    public ExchangeCreateAccountOrder(int id, AccountStatus accountStatus, BigInteger needAmount, Date createAt) {
        this.id = id;
        this.accountStatus = accountStatus;
        this.needAmount = needAmount;
        this.createAt = createAt;
    }

    public ExchangeCreateAccountOrder() {
    }

    public int getId() {
        return id;
    }

    /** A missing status reads as Failure, as in the feed entry. */
    public AccountStatus getAccountStatus() {
        return accountStatus == null ? AccountStatus.Failure : accountStatus;
    }

    public BigInteger getNeedAmount() {
        return needAmount == null ? BigInteger.ZERO : needAmount;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getTxHash() {
        return txHash;
    }

    public enum AccountStatus {
        Failure;
    }
}
