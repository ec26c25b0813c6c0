package com.melrofen.model.exchange;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

public class ExchangeCreateAccountOrder implements Serializable {
    private int id;
    private AccountStatus accountStatus;
    private BigInteger needAmount;
    private Date createAt;

    public ExchangeCreateAccountOrder(int id, AccountStatus accountStatus, BigInteger needAmount, Date createAt) {
        this.id = id;
        this.accountStatus = accountStatus;
        this.needAmount = needAmount;
        this.createAt = createAt;
    }

    public ExchangeCreateAccountOrder() {
    }

    public enum AccountStatus {
        Failure;
    }
}
