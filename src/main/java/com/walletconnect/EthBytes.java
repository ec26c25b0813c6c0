package com.walletconnect;

import java.math.BigInteger;

/**
 * Byte helpers for Ethereum transaction fields: numbers as unsigned big-endian bytes and bytes as
 * hex text.
 */
public class EthBytes {
    /** No bytes: an empty call data. */
    public static final byte[] EMPTY = new byte[0];

    /** The value as unsigned big-endian bytes, without the sign byte toByteArray may add. */
    public static byte[] toBytes(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] out = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, out, 0, out.length);
            return out;
        }
        return bytes;
    }

    /** The bytes read as an unsigned big-endian number; null or empty gives zero. */
    public static BigInteger toBigInteger(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? BigInteger.ZERO : new BigInteger(1, bytes);
    }

    /** The bytes as lower-case hex without a 0x prefix; null gives "". */
    public static String toHex(byte[] bytes) {
        return bytes == null ? "" : CoinUtils.toHexString(bytes);
    }
}
