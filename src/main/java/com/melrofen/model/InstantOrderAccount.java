package com.melrofen.model;

import java.io.Serializable;

public class InstantOrderAccount implements Serializable {
    private long memo;
    private String account;

    public long getMemo() {
        return memo;
    }

    public String getAccount() {
        return account;
    }
}
