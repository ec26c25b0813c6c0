package com.walletconnect;

/**
 * Reads a Bytom private key from its bytes. The key is Bytom's extended private key
 * (64 bytes: the key and its chain code); anything else is refused.
 */
public class PrivateKeyParser {
    public static final int EXTENDED_KEY_SIZE = 64;

    public static byte[] parse(byte[] bytes) {
        if (bytes == null || bytes.length != EXTENDED_KEY_SIZE) {
            throw new IllegalArgumentException("not a Bytom private key");
        }
        return bytes;
    }
}
