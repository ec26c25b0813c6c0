package com.walletconnect;

/** Byte array helpers. */
public class BytesUtil {
    /** The length bytes of data from start on. */
    public static byte[] subBytes(byte[] data, int start, int length) {
        byte[] part = new byte[length];
        System.arraycopy(data, start, part, 0, length);
        return part;
    }
}
