package com.melrofen.model.debank;

import java.io.Serializable;

public class DeBankChain implements Serializable {
    private Long chainId;
    private String id;

    public Long getChainId() {
        return chainId;
    }

    public String getId() {
        return id;
    }
}
