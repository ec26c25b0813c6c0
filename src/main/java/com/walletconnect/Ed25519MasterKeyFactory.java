package com.walletconnect;

import java.nio.charset.StandardCharsets;

/**
 * The master key of an ed25519 key tree (Algorand, Solana) from a seed, as SLIP-0010 makes it:
 * HMAC-SHA512 of the seed under "ed25519 seed"; the left half is the private key, the right half
 * the chain code (the layout Ed25519PrivateKey holds).
 */
public class Ed25519MasterKeyFactory {

    public static Ed25519PrivateKey fromSeed(byte[] seed) {
        return new Ed25519PrivateKey(KeyedHash.digest(KeyedHash.newKey("ed25519 seed".getBytes(StandardCharsets.UTF_8)), seed));
    }
}
