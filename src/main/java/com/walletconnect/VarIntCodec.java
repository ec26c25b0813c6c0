/*
 * Little-endian integer helpers plus a compact variable-length integer encoding. Values below 0xFD
 * take a single byte; larger ones take a prefix byte followed by 2, 4 or 8 little-endian bytes.
 * varIntPrefixSize picks the total length, and encodeVarInt builds the bytes from it.
 */
package com.walletconnect;

public class VarIntCodec {
    /**
     * Needs four bytes from offset onward. A high bit in the last byte makes the int negative.
     * Example: 01 02 00 00 reads as 0x0201 = 513.
     */
    public static int readIntLE(byte[] data, int offset) {
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8) |
                ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
    }

    /**
     * Only the low 32 bits of val are kept, lowest byte first.
     */
    public static byte[] toBytes4LE(long val) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((val >> 24) & 0xFF);
        bytes[2] = (byte) ((val >> 16) & 0xFF);
        bytes[1] = (byte) ((val >> 8) & 0xFF);
        bytes[0] = (byte) (val & 0xFF);
        return bytes;
    }

    // Prefix bytes 0xFD / 0xFE / 0xFF mark a following 2 / 4 / 8 byte little-endian value
    public static byte[] encodeVarInt(long value) {
        // Example: 300 needs 3 bytes and encodes as FD 2C 01.
        int sizeNeeded = varIntPrefixSize(value);
        switch (sizeNeeded) {
            case 1:
                return new byte[]{(byte) value};
            case 3:
                return new byte[]{(byte) 0xFD, (byte) value, (byte) (value >> 8)};
            case 5:
                byte[] bytes5 = toBytes4LE(value);
                return new byte[]{(byte) 0xFE, bytes5[0], bytes5[1], bytes5[2], bytes5[3]};
            // Negative values also land here, written as their full 8-byte two's-complement
            // pattern.
            default:
                byte[] bytes9 = toBytes8LE(value);
                return new byte[]{(byte) 0xFF, bytes9[0], bytes9[1], bytes9[2], bytes9[3], bytes9[4], bytes9[5], bytes9[6], bytes9[7]};
        }
    }

    public static byte[] toBytes8LE(long val) {
        byte[] bytes = new byte[8];
        bytes[7] = (byte) ((val >> 56) & 0xFF);
        bytes[6] = (byte) ((val >> 48) & 0xFF);
        bytes[5] = (byte) ((val >> 40) & 0xFF);
        bytes[4] = (byte) ((val >> 32) & 0xFF);
        bytes[3] = (byte) ((val >> 24) & 0xFF);
        bytes[2] = (byte) ((val >> 16) & 0xFF);
        bytes[1] = (byte) ((val >> 8) & 0xFF);
        bytes[0] = (byte) (val & 0xFF);
        return bytes;
    }

    /**
     * Returns the total encoded length including the prefix: 0xFC gives 1, 0xFD gives 3, 0x10000
     * gives 5, and anything above 0xFFFFFFFF or below zero gives 9.
     */
    public static int varIntPrefixSize(long value) {
        if (value < 0) {
            return 9;
        }
        if (value < (0xFD)) {
            return 1;
        } else if (value <= (0xFFFF)) {
            return 3;
        } else if (value <= (0xFFFFFFFFL)) {
            return 5;
        }
        return 9;
    }
}
