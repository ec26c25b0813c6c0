package com.melrofen.model.coin;

import java.io.Serializable;

public class CoinAsset implements Serializable {
    private String assets;
    private String value;

    public CoinAsset(String value) {
        this.value = value;
    }

    public CoinAsset() {
    }

    public String getAssets() {
        return assets;
    }
}
