package com.melrofen.model.importkey;

import java.io.Serializable;

public class MixSigResult implements Serializable {
    private byte[] signature;
    private byte[] pubKey;

    public byte[] getSignature() {
        return signature;
    }

    public byte[] getPubKey() {
        return pubKey;
    }
}
