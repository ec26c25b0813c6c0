package com.melrofen.model;

import java.io.Serializable;

public class ConfirmedBalance implements Serializable {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
