package com.melrofen.model.bytom;

import org.web3j.crypto.WalletFile;

import java.io.Serializable;

/**
 * The exported Bytom keystore file: the encrypted key of a password-based wallet file, with its
 * id and format version.
 */
public class BytomKeystore implements Serializable {
    private String id;
    private int version;
    private WalletFile.Crypto crypto;

    public BytomKeystore(WalletFile walletFile) {
        this.id = walletFile.getId();
        this.version = walletFile.getVersion();
        this.crypto = walletFile.getCrypto();
    }
}
