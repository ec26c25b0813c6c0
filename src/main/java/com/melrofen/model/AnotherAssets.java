package com.melrofen.model;

import java.io.Serializable;

public class AnotherAssets implements Serializable {
    private String balance;
    private String rawBalance;
    private String amount;

    public String getBalance() {
        return balance;
    }

    public String getRawBalance() {
        return rawBalance;
    }

    public String getAmount() {
        return amount;
    }
}
