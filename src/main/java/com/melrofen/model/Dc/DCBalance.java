package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCBalance implements Serializable {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
