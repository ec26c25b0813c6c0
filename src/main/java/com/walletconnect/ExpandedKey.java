package com.walletconnect;

/** Public key bytes of an ed25519 key: the 32-byte point, followed by the chain code where the key has one. */
public class ExpandedKey {
    public final byte[] bytes;

    public ExpandedKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
