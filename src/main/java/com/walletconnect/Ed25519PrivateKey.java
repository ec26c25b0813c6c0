/*
 * Derives Ed25519 public keys and signs messages from raw key bytes, using SHA-512 with the
 * curve's base point and scalar operations. toPublicKey hashes the 32-byte seed, clamps the hash
 * and multiplies the base point. getExpandedKey joins the seed with that public key. sign rebuilds
 * the expanded key, derives the secret scalar and nonce prefix from the seed hash, and returns R
 * followed by S.
 */
package com.walletconnect;

import net.i2p.crypto.eddsa.spec.EdDSAParameterSpec;

public class Ed25519PrivateKey extends Ed25519Key {
    /**
     * Byte length of the seed plus public key that getExpandedKey returns.
     */
    public static int expandedKeyLength = 64;

    public Ed25519PrivateKey(byte[] keyBytes) {
        super(keyBytes);
    }

    @Override // com.walletconnect.Ed25519Key
    public ExpandedKey toPublicKey() {
        byte[] seed = new byte[32];
        // Only bytes 0..31 are the seed, and bytes 32..63 are read further down, so the key bytes
        // must be at least 64 long.
        System.arraycopy(getKeyBytes(), 0, seed, 0, 32);
        byte[] hash = Sha512.hash(seed);
        clampPrivateScalar(hash);
        byte[] publicKey = EdDsaNamedCurves.ED25519.getB().scalarMultiply(hash).toByteArray();
        byte[] keyPair = new byte[64];
        System.arraycopy(publicKey, 0, keyPair, 0, 32);
        // The second half of the result is copied from the key bytes, not computed.
        System.arraycopy(getKeyBytes(), 32, keyPair, 32, 32);
        return new ExpandedKey(keyPair);
    }

    public void clampPrivateScalar(byte[] scalar) {
        // Clearing the low three bits makes the scalar a multiple of 8; for example, 0xFF & 248
        // gives 0xF8.
        scalar[0] = (byte) (scalar[0] & 248);
        scalar[31] = (byte) (scalar[31] & 127);
        scalar[31] = (byte) (scalar[31] | 64);
    }

    /**
     * getExpandedKey is called twice, so each signature runs toPublicKey twice plus one base-point
     * multiplication for the nonce.
     */
    @Override // com.walletconnect.Ed25519Key
    public byte[] sign(byte[] message) {
        byte[] seed = new byte[32];
        System.arraycopy(getExpandedKey(), 0, seed, 0, 32);
        byte[] hash = Sha512.hash(seed);
        byte[] secret = new byte[32];
        System.arraycopy(hash, 0, secret, 0, 32);
        clampSecret(secret);
        byte[] nonceInput = new byte[message.length + 32];
        System.arraycopy(hash, 32, nonceInput, 0, 32);
        System.arraycopy(message, 0, nonceInput, 32, message.length);
        // The nonce is the hash of the seed hash's upper half followed by the message, reduced
        // modulo the group order, so the same key and message always give the same nonce.
        byte[] nonceHash = Sha512.hash(nonceInput);
        EdDSAParameterSpec spec = EdDsaNamedCurves.ED25519;
        byte[] nonce = spec.getScalarOps().reduce(nonceHash);
        byte[] commitment = spec.getB().scalarMultiply(nonce).toByteArray();
        byte[] challengeInput = new byte[message.length + 64];
        System.arraycopy(commitment, 0, challengeInput, 0, 32);
        System.arraycopy(getExpandedKey(), 32, challengeInput, 32, 32);
        System.arraycopy(message, 0, challengeInput, 64, message.length);
        // The challenge hashes R, then the public key, then the message, in that order.
        byte[] challengeHash = Sha512.hash(challengeInput);
        byte[] challenge = spec.getScalarOps().reduce(challengeHash);
        // S is computed as challenge times secret plus nonce, modulo the group order.
        byte[] s = spec.getScalarOps().multiplyAndAdd(challenge, secret, nonce);
        byte[] signature = new byte[Ed25519Key.signatureLength];
        // The signature is R in bytes 0..31 and S in bytes 32..63.
        System.arraycopy(commitment, 0, signature, 0, 32);
        System.arraycopy(s, 0, signature, 32, 32);
        return signature;
    }

    public final void clampSecret(byte[] scalar) {
        scalar[0] = (byte) (scalar[0] & 248);
        // Masking with 63 clears bits 7 and 6 of the top byte before bit 6 is set again.
        scalar[31] = (byte) (scalar[31] & 63);
        scalar[31] = (byte) (scalar[31] | 64);
    }

    public byte[] getExpandedKey() {
        byte[] expanded = new byte[expandedKeyLength];
        System.arraycopy(getKeyBytes(), 0, expanded, 0, 32);
        System.arraycopy(toPublicKey().getBytes(), 0, expanded, 32, 32);
        return expanded;
    }
}
