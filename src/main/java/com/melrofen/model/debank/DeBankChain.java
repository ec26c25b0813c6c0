package com.melrofen.model.debank;

import java.io.Serializable;

public class DeBankChain implements Serializable {
    private String chainId;
    private String id;

    public String getChainId() {
        return chainId;
    }

    public String getId() {
        return id;
    }
}
