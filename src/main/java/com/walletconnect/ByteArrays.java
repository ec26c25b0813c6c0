package com.walletconnect;

/** Byte forms of numbers. */
public class ByteArrays {
    /** The value as big-endian bytes without leading zero bytes (one zero byte for 0). */
    public static byte[] fromLong(long value) {
        int length = 1;
        while (length < 8 && (value >>> (8 * length)) != 0) {
            length++;
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[length - 1 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }
}
