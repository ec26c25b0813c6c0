package com.melrofen.model.importkey;

import java.io.Serializable;

public class BchAddrTx implements Serializable {
    private String address;
    private int txCount;
    private long balance;

    public String getAddress() {
        return address;
    }

    public int getTxCount() {
        return txCount;
    }

    public long getBalance() {
        return balance;
    }
}
