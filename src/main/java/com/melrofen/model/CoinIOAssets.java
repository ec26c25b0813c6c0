package com.melrofen.model;

import java.io.Serializable;

public class CoinIOAssets implements Serializable {
    private String coinCode;
    private String assetsType;
    private CoinAssetsBalance balance;
    private AssetsType value;

    public CoinIOAssets(String coinCode, CoinAssetsBalance balance, AssetsType value) {
        this.coinCode = coinCode;
        this.balance = balance;
        this.value = value;
    }

    public CoinIOAssets() {
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getAssetsType() {
        return assetsType;
    }

    public CoinAssetsBalance getBalance() {
        return balance;
    }

    public static class AssetsType implements Serializable {
    }
}
