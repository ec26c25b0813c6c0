package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaNetwork implements Serializable {
    private String blockchain;
    private String network;

    public String getBlockchain() {
        return blockchain;
    }

    public String getNetwork() {
        return network;
    }
}
