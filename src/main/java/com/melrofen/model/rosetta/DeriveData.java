package com.melrofen.model.rosetta;

import com.walletconnect.ApiClient2;

import java.io.Serializable;

public class DeriveData implements Serializable {
    private RosettaNetwork network;
    private String hdPrivateKey;

    public DeriveData(RosettaNetwork network, String hdPrivateKey) {
        this.network = network;
        this.hdPrivateKey = hdPrivateKey;
    }

    public DeriveData() {
    }

    public String toJson() {
        return ApiClient2.gson.toJson(this);
    }
}
