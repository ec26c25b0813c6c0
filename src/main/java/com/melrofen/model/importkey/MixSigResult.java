package com.melrofen.model.importkey;

import java.io.Serializable;

public class MixSigResult implements Serializable {
    private String signature;
    private String pubKey;

    public String getSignature() {
        return signature;
    }

    public String getPubKey() {
        return pubKey;
    }
}
