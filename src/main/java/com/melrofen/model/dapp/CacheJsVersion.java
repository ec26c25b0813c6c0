package com.melrofen.model.dapp;

import java.io.Serializable;

public class CacheJsVersion implements Serializable {
    private String tron;
    private String web3ok;
    private String chains;
    private String web3;

    public String getTron() {
        return tron;
    }

    public String getWeb3ok() {
        return web3ok;
    }

    public String getChains() {
        return chains;
    }

    public String getWeb3() {
        return web3;
    }
}
