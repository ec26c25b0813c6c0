package com.walletconnect;

/**
 * Two-byte frame checksum: CRC-16/CCITT (polynomial 0x1021) from the given seed, high byte first.
 */
public final class ChecksumUtil {
    private ChecksumUtil() {
    }

    public static byte[] compute(int seed, byte[] data) {
        int crc = seed & 0xffff;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
            }
        }
        return LengthCodec.encode(crc);
    }
}
