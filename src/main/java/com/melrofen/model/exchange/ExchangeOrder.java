package com.melrofen.model.exchange;

import java.io.Serializable;
import java.math.BigInteger;

public class ExchangeOrder implements Serializable {
    private long id;
    private String address;
    private long exchangeOrderId;
    private Long pieBankExId;
    private BigInteger exAmount;

    public ExchangeOrder(long exchangeOrderId, Long pieBankExId, BigInteger exAmount) {
        this.exchangeOrderId = exchangeOrderId;
        this.pieBankExId = pieBankExId;
        this.exAmount = exAmount;
    }

    public ExchangeOrder() {
    }

    public long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public long getOrderId() {
        return exchangeOrderId;
    }

    public enum Status {
        ;
    }

    public enum Type {
        Buy,
        Sell;
    }
}
