package com.melrofen.bithd.multisig.model;

import java.io.Serializable;

/**
 * The receiving address a member joined a multisig account with.
 */
public class MultisigJoinAddress implements Serializable {
    private long userId;
    private String address;

    public MultisigJoinAddress(long userId, String address) {
        this.userId = userId;
        this.address = address;
    }

    public long getUserId() {
        return userId;
    }

    public String getAddress() {
        return address;
    }
}
