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

    public String getParser(String arg0) {
        // UNRESOLVED
        return null;
    }

    public String getRawTx() {
        return rawTx;
    }

    public String getSignedTx(String arg0, boolean arg1) {
        // UNRESOLVED
        return null;
    }

    public String getTxData() {
        return txData;
    }

    public String getVerifier(String arg0) {
        // UNRESOLVED
        return null;
    }

    public String getFee() {
        return fee;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getFeeInfo(String arg0) {
        // UNRESOLVED
        return null;
    }

    public String getTransaction(String arg0) {
        // UNRESOLVED
        return null;
    }

    public String getLockHash() {
        return lockHash;
    }

    public String getData() {
        return data;
    }

    public String signTx(String arg0, boolean arg1) {
        // UNRESOLVED
        return null;
    }
}
