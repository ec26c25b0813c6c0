package com.melrofen.model.rosetta;

import com.walletconnect.ApiClient2;

import java.io.Serializable;

public class RosettaParse implements Serializable {
    private RosettaNetwork networkIdentifier;
    private boolean signed;
    private String transaction;

    public RosettaParse(RosettaNetwork network, boolean signed, String transaction) {
        this.networkIdentifier = network;
        this.signed = signed;
        this.transaction = transaction;
    }
    public String toJson() {
        return ApiClient2.gson.toJson(this);
    }
}
