package com.melrofen.model.coin;

import java.io.Serializable;

public class CoinAsset implements Serializable {
    private String assets;

    public CoinAsset(String assets) {
        this.assets = assets;
    }

    public CoinAsset() {
    }

    public String getAssets() {
        return assets;
    }
}
