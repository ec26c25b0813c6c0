package com.walletconnect;

/**
 * Two-byte big-endian length field of a frame (the byte order CommandRequest uses too).
 */
public final class LengthCodec {
    private LengthCodec() {
    }

    public static byte[] encode(int length) {
        return new byte[]{(byte) (length >> 8), (byte) length};
    }

    public static int decode(byte[] bytes) {
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }
}
