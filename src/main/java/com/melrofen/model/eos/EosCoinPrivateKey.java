package com.melrofen.model.eos;

import java.io.Serializable;

/** The key of an imported EOS-family account: the coin, the account address and its public key. */
public class EosCoinPrivateKey implements Serializable {
    private String coinCode;
    private String address;
    private String publicKey;

    public EosCoinPrivateKey(String coinCode, String address, String publicKey) {
        this.coinCode = coinCode;
        this.address = address;
        this.publicKey = publicKey;
    }
}
