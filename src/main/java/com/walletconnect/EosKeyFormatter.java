package com.walletconnect;

import org.spongycastle.crypto.digests.RIPEMD160Digest;

import java.util.Arrays;

/**
 * EOS public keys as text: "EOS" + base58 of the 33-byte compressed key and the first 4 bytes of
 * its RIPEMD-160. The newer "PUB_K1_" form (checksum over key and "K1") is read too.
 */
public class EosKeyFormatter {
    public static final String PREFIX = "EOS";
    public static final String K1_PREFIX = "PUB_K1_";

    public static String format(byte[] compressedKey) {
        byte[] check = ripemd160(compressedKey, new byte[0]);
        byte[] out = Arrays.copyOf(compressedKey, compressedKey.length + 4);
        System.arraycopy(check, 0, out, compressedKey.length, 4);
        return PREFIX + Base58.encode(out);
    }

    /** A key in either text form, trimmed, as its "EOS..." form. */
    public static String format(String key) {
        return format(toBytes(key));
    }

    /** The 33-byte compressed key of a key in either text form; checks its checksum. */
    public static byte[] toBytes(String key) {
        String text = key.trim();
        boolean k1 = text.startsWith(K1_PREFIX);
        byte[] decoded = Base58.decode(text.substring(k1 ? K1_PREFIX.length() : PREFIX.length()));
        if (decoded.length != 37) {
            throw new IllegalArgumentException("Not an EOS public key: " + key);
        }
        byte[] compressed = Arrays.copyOf(decoded, 33);
        byte[] check = ripemd160(compressed, k1 ? "K1".getBytes() : new byte[0]);
        if (!Arrays.equals(Arrays.copyOf(check, 4), Arrays.copyOfRange(decoded, 33, 37))) {
            throw new IllegalArgumentException("Bad EOS public key checksum: " + key);
        }
        return compressed;
    }

    public static byte[] ripemd160(byte[] data, byte[] suffix) {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(data, 0, data.length);
        digest.update(suffix, 0, suffix.length);
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return out;
    }
}
