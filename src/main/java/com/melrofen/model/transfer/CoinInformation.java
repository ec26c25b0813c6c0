package com.melrofen.model.transfer;

import java.io.Serializable;

public class CoinInformation implements Serializable {
    private int decimals;
    private int coinId;

    public int getDecimals() {
        return decimals;
    }

    public int getCoinId() {
        return coinId;
    }
}
