package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaAccount implements Serializable {
    private String address;
    private String subAccount;
    private String from;
    private boolean addEscrow;

    public RosettaAccount(String from, boolean addEscrow) {
        this.from = from;
        this.addEscrow = addEscrow;
    }

    public RosettaAccount(String from) {
        this.from = from;
    }

    public RosettaAccount() {
    }

    public String getAddress() {
        return address;
    }

    public String getSubAccount() {
        return subAccount;
    }
}
