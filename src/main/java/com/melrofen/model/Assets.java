package com.melrofen.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An asset the user can pick: its coin code, display name and icon URL; as a holding, its balance and its value in BTC.
 */
public class Assets implements Serializable {
    private String coinCode;
    private String name;
    private String iconUrl;
    private BigDecimal balance;
    private BigDecimal btcValue;

    public String getCoinCode() {
        return coinCode;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getBtcValue() {
        return btcValue;
    }
}
