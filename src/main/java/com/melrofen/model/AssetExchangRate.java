package com.melrofen.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The price of one coin in the currency asked for.
 */
public class AssetExchangRate implements Serializable {
    private String coinCode;
    private BigDecimal rate;

    public String getCoinCode() {
        return coinCode;
    }

    public BigDecimal getRate() {
        return rate;
    }
}
