package com.walletconnect;

/**
 * The key a Bytom transaction is signed with (BytomTxBuilder): the private key bytes given, or,
 * when they are null (SigningKeys.DEFAULT), the wallet's own Bytom key.
 */
public class SigningKey {
    public final byte[] privateKey;

    public SigningKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }
}
