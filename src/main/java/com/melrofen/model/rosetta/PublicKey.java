package com.melrofen.model.rosetta;

import java.io.Serializable;

/**
 * A Rosetta API public key: the key bytes as hex.
 */
public class PublicKey implements Serializable {
    private String hexBytes;

    public PublicKey(String hexBytes) {
        this.hexBytes = hexBytes;
    }
}
