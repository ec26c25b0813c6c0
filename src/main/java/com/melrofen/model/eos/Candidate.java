package com.melrofen.model.eos;

import java.io.Serializable;

public class Candidate implements Serializable {
    private String accountName;

    public String getAccountName() {
        return accountName;
    }
}
