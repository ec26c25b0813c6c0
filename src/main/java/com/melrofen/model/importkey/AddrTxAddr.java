package com.melrofen.model.importkey;

import java.io.Serializable;

public class AddrTxAddr implements Serializable {
    private String txCount;
    private String address;
    private String balance;

    public String getTxCount() {
        return txCount;
    }

    public String getAddress() {
        return address;
    }

    public String getBalance() {
        return balance;
    }
}
