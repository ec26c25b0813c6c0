package com.melrofen.model.eos;

import java.io.Serializable;

public class EosStakeResource implements Serializable {
    private String accountName;

    public String getAccountName() {
        return accountName;
    }
}
