package com.melrofen.model.rosetta;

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
}
