package com.melrofen.model;

import java.io.Serializable;

public enum EosAction {
    Action;

    public String transfer;
    public String buyram;
    public String buyrambytes;
    public String sellram;
    public String pledge;
    public String redeem;
    public String vote;
    public String newAccount;
    public String none;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Action implements Serializable {
    }
}
