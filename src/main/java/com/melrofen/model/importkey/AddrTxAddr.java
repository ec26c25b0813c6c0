package com.melrofen.model.importkey;

import java.io.Serializable;

public class AddrTxAddr implements Serializable {
    private int txCount;
    private String address;
    private long balance;

    public AddrTxAddr(String address, int txCount, long balance) {
        this.address = address;
        this.txCount = txCount;
        this.balance = balance;
    }

    public int getTxCount() {
        return txCount;
    }

    public String getAddress() {
        return address;
    }

    public long getBalance() {
        return balance;
    }
}
