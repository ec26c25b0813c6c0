package com.melrofen.model.algorand;

import com.melrofen.api.result.UnsignedTx;

import java.io.Serializable;

public class OpUnsignedTx implements Serializable {
    private String rawTx;
    private String txData;
    private String fee;
    private String extraData;
    private String lockHash;
    private String data;
    private UnsignedTx unsignedTx;

    public OpUnsignedTx(UnsignedTx unsignedTx) {
        this.unsignedTx = unsignedTx;
    }

    public OpUnsignedTx() {
    }

    public String getRawTx() {
        return rawTx;
    }

    public String getTxData() {
        return txData;
    }

    public String getFee() {
        return fee;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getLockHash() {
        return lockHash;
    }

    public String getData() {
        return data;
    }
}
