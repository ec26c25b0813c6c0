package com.melrofen.model.transfer;

import java.io.Serializable;

public class CoinInformation implements Serializable {
    private String decimals;
    private String coinId;

    public String getDecimals() {
        return decimals;
    }

    public String getCoinId() {
        return coinId;
    }
}
