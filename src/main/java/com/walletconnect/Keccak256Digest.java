package com.walletconnect;

import org.spongycastle.crypto.digests.KeccakDigest;

/** Keccak-256 as Ethereum uses it (the original Keccak padding, not SHA3-256). */
public class Keccak256Digest implements HashDigest {
    private final KeccakDigest digest = new KeccakDigest(256);

    @Override
    public void update(byte[] input) {
        digest.update(input, 0, input.length);
    }

    @Override
    public byte[] digest() {
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }
}
