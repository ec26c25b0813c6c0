package com.walletconnect;

/**
 * SHA-256 digest: 32-byte output and the SHA-256 initial hash values.
 */
public class Sha256Digest
        extends BlockDigest {

    public static final int[] INITIAL_HASH_VALUES =
            new int[]{
                    0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19
            };


    @Override
    public int getDigestLength() {
        return 32;
    }


    @Override
    public int[] getInitialState() {
        // Returns the shared array itself; changing its elements alters the initial state of every
        // instance.
        return INITIAL_HASH_VALUES;
    }
}
