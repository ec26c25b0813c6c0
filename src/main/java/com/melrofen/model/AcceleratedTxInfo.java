package com.melrofen.model;

import com.walletconnect.ApiClient2;

import java.io.Serializable;

public class AcceleratedTxInfo implements Serializable {
    private String coinCode;
    private String simpleCode;
    private String txHash;
    private String toAddress;
    private String amount;
    private String accelerateParam;
    private String decimals;
    private boolean accelerateExtra;

    public AcceleratedTxInfo(String coinCode, String simpleCode, String txHash, String toAddress, String amount, String accelerateParam, String decimals, boolean accelerateExtra) {
        this.coinCode = coinCode;
        this.simpleCode = simpleCode;
        this.txHash = txHash;
        this.toAddress = toAddress;
        this.amount = amount;
        this.accelerateParam = accelerateParam;
        this.decimals = decimals;
        this.accelerateExtra = accelerateExtra;
    }

    public AcceleratedTxInfo() {
    }

    public String serialize() {
        return ApiClient2.gson.toJson(this);
    }
}
