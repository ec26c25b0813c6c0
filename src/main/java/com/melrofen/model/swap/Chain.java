package com.melrofen.model.swap;

import java.io.Serializable;

public class Chain implements Serializable {
    private String chainId;
    private String fromCoin;
    private String toCoin;
    private String minAmount;
    private String refreshSeconds;

    public String getChainId() {
        return chainId;
    }

    public String getFromCoin() {
        return fromCoin;
    }

    public String getToCoin() {
        return toCoin;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getRefreshSeconds() {
        return refreshSeconds;
    }
}
