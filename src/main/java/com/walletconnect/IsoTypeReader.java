/*
 * Static readers that take bytes from a ByteBuffer's current position and decode them into
 * unsigned integers, fixed-point numbers, strings and packed three-letter codes. Most values are
 * built by hand with the most significant byte first. Each call advances the buffer by the bytes
 * it reads, so calls must follow the field order of the data. Too few remaining bytes makes
 * ByteBuffer throw.
 */
package com.walletconnect;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Helpers for reading big-endian values and strings from a ByteBuffer.
 */
public final class IsoTypeReader {

    /**
     * Maps a signed byte into 0..255; for example, -1 becomes 255.
     */
    public static int unsignedByte(byte bite) {
        return bite < 0 ? bite + 256 : bite;
    }

    public static String readString4(ByteBuffer byteBuffer) {
        byte[] b = new byte[4];
        byteBuffer.get(b);
        try {
            return new String(b, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Signed 2.30 fixed point: the four bytes form a signed int that is divided by 2^30, so
     * 0x40000000 gives 1.0.
     */
    public static double readFixed230(ByteBuffer bb) {
        byte[] b = new byte[4];
        bb.get(b);
        int i = 0;
        i |= b[0] << 24 & 0xFF000000;
        i |= b[1] << 16 & 0xFF0000;
        i |= b[2] << 8 & 0xFF00;
        i |= b[3] & 0xFF;
        return ((double) i) / (1 << 30);
    }

    /**
     * Signed 16.16 fixed point: 0x00018000 is 98304, and 98304 / 65536 = 1.5.
     */
    public static double readFixed1616(ByteBuffer bb) {
        byte[] b = new byte[4];
        bb.get(b);
        int i = 0;
        i |= b[0] << 24 & 0xFF000000;
        i |= b[1] << 16 & 0xFF0000;
        i |= b[2] << 8 & 0xFF00;
        i |= b[3] & 0xFF;
        return ((double) i) / (1 << 16);
    }

    /**
     * Signed 8.8 fixed point held in a short: bytes 0x01 0x80 give 384 / 256 = 1.5, and a first
     * byte of 0x80 or more gives a negative result.
     */
    public static float readFixed88(ByteBuffer bb) {
        byte[] b = new byte[2];
        bb.get(b);
        short s = 0;
        s |= b[0] << 8 & 0xFF00;
        s |= b[1] & 0xFF;
        return ((float) s) / (1 << 8);

    }

    /**
     * Splits 16 bits into three 5-bit fields and adds 0x60 to each, so 1..26 map to 'a'..'z'. For
     * example, 0x15C7 gives fields 5, 14, 7, which is "eng"; the top bit is ignored.
     */
    public static String readIso639(ByteBuffer bb) {
        int bite = readUInt16(bb);

        int a = (bite >> 10) & 0x1F;
        int b = (bite >> 5) & 0x1F;
        int c = (bite) & 0x1F;

        StringBuilder sb = new StringBuilder();
        sb.append((char) (a + 0x60));
        sb.append((char) (b + 0x60));
        sb.append((char) (c + 0x60));

        return sb.toString();
    }

    public static String readString(ByteBuffer bb, int length) {
        byte[] b = new byte[length];
        bb.get(b);
        return ByteUtil.bytesToString(b);
    }

    public static int readUInt16(ByteBuffer bb) {
        int i = 0;
        i += unsignedByte(bb.get()) << 8;
        i += unsignedByte(bb.get());
        return i;
    }

    /**
     * Bytes 01 02 03 give 0x0102 << 8 + 3 = 66051.
     */
    public static int readUInt24(ByteBuffer bb) {
        int i = 0;
        i += readUInt16(bb) << 8;
        i += unsignedByte(bb.get());
        return i;
    }

    /**
     * getInt follows the buffer's configured byte order. A negative int has 2^32 added, so
     * 0xFFFFFFFF reads as 4294967295.
     */
    public static long readUInt32(ByteBuffer bb) {
        long l = bb.getInt();
        l = l < 0 ? l + 4294967296L : l;
        return l;
    }

    /**
     * The high word is read first and shifted up 32 bits. A high word of 2^31 or more makes the
     * shifted value negative, and the call then throws rather than return a wrapped number.
     */
    public static long readUInt64(ByteBuffer bb) {
        long result = 0;
        result += readUInt32(bb);
        result <<= 32;
        if (result < 0) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        result += readUInt32(bb);

        return result;
    }

    public static int readUInt8(ByteBuffer bb) {
        return unsignedByte(bb.get());
    }

}
