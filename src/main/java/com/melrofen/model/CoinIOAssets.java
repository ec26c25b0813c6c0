package com.melrofen.model;

import java.io.Serializable;

public class CoinIOAssets implements Serializable {
    private String coinCode;
    private String assetsType;
    private String balance;

    public String getCoinCode() {
        return coinCode;
    }

    public String getAssetsType() {
        return assetsType;
    }

    public String getBalance() {
        return balance;
    }
}
