package com.melrofen.bitcoin.utils;

import org.spongycastle.util.encoders.Hex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/** A SHA-256 hash value, and the SHA-256 helpers. */
public class Sha256Hash {
    private final byte[] bytes;

    public Sha256Hash(byte[] bytes) {
        if (bytes.length != 32) {
            throw new IllegalArgumentException("A SHA-256 hash has 32 bytes, not " + bytes.length);
        }
        this.bytes = bytes;
    }

    /** The SHA-256 hash of the contents. */
    public static Sha256Hash create(byte[] contents) {
        return new Sha256Hash(hash(contents));
    }

    /** The double SHA-256 hash of the contents, as Bitcoin's segwit and fork-id signature hashes (BIP-143) take it. */
    public static Sha256Hash of(byte[] contents) {
        return new Sha256Hash(hashTwice(contents));
    }

    public static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] hash(byte[] input) {
        return newDigest().digest(input);
    }

    public static byte[] hashTwice(byte[] input) {
        MessageDigest digest = newDigest();
        return digest.digest(digest.digest(input));
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Sha256Hash && Arrays.equals(bytes, ((Sha256Hash) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return Hex.toHexString(bytes);
    }
}
