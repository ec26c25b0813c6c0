package com.melrofen.model.coin;

import java.io.Serializable;

/**
 * A chain batch sending works on, shown as a tab of the coin picker: its main coin, its name, and
 * for EVM chains the chain id.
 */
public class CoinTab implements Serializable {
    private String coinCode;
    private String name;
    private String chainId;

    public String getCoinCode() {
        return coinCode;
    }

    public String getName() {
        return name;
    }

    public String getChainId() {
        return chainId;
    }
}
