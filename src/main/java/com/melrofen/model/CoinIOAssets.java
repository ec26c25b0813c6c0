package com.melrofen.model;

import java.io.Serializable;

public class CoinIOAssets implements Serializable {
    private String coinCode;
    private CoinAssetsFlow.AssetsType assetsType;
    private CoinAssetsBalance balance;

    public CoinIOAssets(String coinCode, CoinAssetsBalance balance, CoinAssetsFlow.AssetsType assetsType) {
        this.coinCode = coinCode;
        this.balance = balance;
        this.assetsType = assetsType;
    }

    public CoinIOAssets() {
    }

    public String getCoinCode() {
        return coinCode;
    }

    public CoinAssetsFlow.AssetsType getAssetsType() {
        return assetsType;
    }

    public CoinAssetsBalance getBalance() {
        return balance;
    }
}
