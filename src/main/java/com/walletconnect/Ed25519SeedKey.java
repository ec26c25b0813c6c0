/*
 * Wraps a raw key byte array and derives an Ed25519 public key: the curve base point is multiplied
 * by the key's first 32 bytes, and the point is encoded through ExpandedKey.
 */
package com.walletconnect;

import net.i2p.crypto.eddsa.math.GroupElement;

public class Ed25519SeedKey {
    public static int KEY_SIZE = 64;
    public byte[] key;

    public Ed25519SeedKey(byte[] key) {
        this.key = key;
    }

    // Derives the public key from the first 32 bytes of the key.
    public byte[] getPublicKey() {
        byte a[] = new byte[32];
        // Bytes past the first 32 are ignored here; a shorter array makes this copy throw.
        System.arraycopy(getKey(), 0, a, 0, 32);
        GroupElement A = EdDsaNamedCurves.ED25519.getB().scalarMultiply(a);
        ExpandedKey expandedKey = new ExpandedKey(A.toByteArray());
        return expandedKey.getBytes();
    }

    public byte[] getKey() {
        return key;
    }
}
