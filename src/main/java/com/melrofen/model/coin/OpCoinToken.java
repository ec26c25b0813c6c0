package com.melrofen.model.coin;

import java.io.Serializable;

/**
 * An Algorand asset held by an account, as the asset list service returns it.
 */
public class OpCoinToken implements Serializable {
    private String assetId;
    private String name;
    private String symbol;
    private int decimals;
    private String amount;

    public String getAssetId() {
        return assetId;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getDecimals() {
        return decimals;
    }

    public String getAmount() {
        return amount;
    }
}
