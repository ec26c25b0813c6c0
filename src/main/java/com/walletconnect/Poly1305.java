package com.walletconnect;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Poly1305 authenticator. The first 16 key bytes are r and the last 16 are s, and h and r are held
 * as five 26-bit limbs in longs.
 */
public class Poly1305 {
   
    public static byte[] computeMac(byte[] key, byte[] data) {
        // The key must be exactly 32 bytes. Empty data skips the loop, so the MAC equals s.
        if (key.length != 32) throw new IllegalArgumentException("The key length in bytes must be 32.");
        
        /*
         * r = le_bytes_to_num(key[0..15]), clamped so that r[3], r[7], r[11] and r[15]
         * have their top four bits clear (are smaller than 16)
         */
        long t0 = readUInt32LE(key, 0);
        
        /* Break r into 26-bit limbs (without carry propagation) */
        long r0 = t0 & 0x3ffffff;
        // Limb i starts at bit 26*i: byte 3 shifted 2 gives bit 26, byte 6 shifted 4 gives 52, and
        // so on. The masks also apply the clamp.
        long r1 = readLimb(key, 3, 2) & 0x3ffff03;
        long r2 = readLimb(key, 6, 4) & 0x3ffc0ff;
        long r3 = readLimb(key, 9, 6) & 0x3f03fff;
        long r4 = readLimb(key, 12, 8) & 0x00fffff;
        
        // 2^130 is 5 modulo the prime, so products that pass limb 4 wrap back multiplied by 5.
        long s1 = r1 * 5;
        long s2 = r2 * 5;
        long s3 = r3 * 5;
        long s4 = r4 * 5;
        
        long h0 = 0x00000000;
        long h1 = 0x00000000;
        long h2 = 0x00000000;
        long h3 = 0x00000000;
        long h4 = 0x00000000;
        
        long c1, c2, c3, c4;
        long d0, d1, d2, d3, d4;
        long g0, g1, g2, g3, g4;
        
        // Room for 16 message bytes plus the pad byte that adds 2^128 to each block.
        byte[] block = new byte[17];
        for (int offset=0; offset < data.length; offset += 16) {
            copyBlock(block, data, offset);
            
            /* h += msg[i] */
            h0 += readLimb(block, 0, 0);
            h1 += readLimb(block, 3, 2);
            h2 += readLimb(block, 6, 4);
            h3 += readLimb(block, 9, 6);
            // block[16] holds the 2^128 bit, which is bit 24 of limb 4.
            h4 += (((long) block[16]) << 24) | readLimb(block, 12, 8);
            
            /* h *= r, carrying each limb into the next */
            d0 = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1;
            d1 = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2 + (d0 >> 26);
            d2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3 + (d1 >> 26);
            d3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4 + (d2 >> 26);
            d4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0 + (d3 >> 26);
            
            /* partial reduction modulo 2 ^ 130 - 5 */
            h0 = (d0 & 0x3ffffff) + (d4 >> 26) * 5;
            h1 = (d1 & 0x3ffffff) + (h0 >> 26);
            h2 = d2 & 0x3ffffff;
            h3 = d3 & 0x3ffffff;
            h4 = d4 & 0x3ffffff;
            h0 = h0 & 0x3ffffff;
        }
        
        /* Fully carry h */
        c1 = (h2 + (h1 >> 26));
        h2 = c1 & 0x3ffffff;
        c2 = (h3 + (c1 >> 26));
        h3 = c2 & 0x3ffffff;
        c3 = (h4 + (c2 >> 26));
        h4 = c3 & 0x3ffffff;
        c4 = (h0 + (c3 >> 26) * 5);
        h0 = c4 & 0x3ffffff;
        h1 = (h1 & 0x3ffffff) + (c4 >> 26);

        /* g = h + -p */
        g0 = h0 + 5;
        g1 = h1 + (g0 >> 26);
        g2 = h2 + (g1 >> 26);
        g3 = h3 + (g2 >> 26);
        // Subtracts 2^130 by removing 1 << 26 from the top limb, so g = h + 5 - 2^130.
        g4 = h4 + (g3 >> 26) - (1 << 26);
        
        /*
         * Choose h if h < p, or g = h - p if h >= p
         * Note: g4 will be negative if h < p, which will result in
         * an all-ones mask, forcing a choice of h.
         */
        long mask = g4 >> 63;
        h0 = (h0 & mask) | (g0 & ~mask & 0x3ffffff);
        h1 = (h1 & mask) | (g1 & ~mask & 0x3ffffff);
        h2 = (h2 & mask) | (g2 & ~mask & 0x3ffffff);
        h3 = (h3 & mask) | (g3 & ~mask & 0x3ffffff);
        h4 = (h4 & mask) | (g4 & ~mask);
        
        /* mac = (h + s) % (2 ^ 128) */
        long f0 = h0 | (h1 << 26);
        long f1 = (h1 >> 6) | (h2 << 20);
        long f2 = (h2 >> 12) | (h3 << 14);
        long f3 = (h3 >> 18) | (h4 << 8);
        
        long mac0 = (f0 & 0xffffffffL) + readUInt32LE(key, 16);
        long mac1 = (f1 & 0xffffffffL) + readUInt32LE(key, 20) + (mac0 >> 32);
        long mac2 = (f2 & 0xffffffffL) + readUInt32LE(key, 24) + (mac1 >> 32);
        long mac3 = (f3 & 0xffffffffL) + readUInt32LE(key, 28) + (mac2 >> 32);
        
        byte[] mac = new byte[16];
        writeUInt32LE(mac, mac0 & 0xffffffffL, 0);
        writeUInt32LE(mac, mac1 & 0xffffffffL, 4);
        writeUInt32LE(mac, mac2 & 0xffffffffL, 8);
        writeUInt32LE(mac, mac3 & 0xffffffffL, 12);
        return mac;
    }
    
    public static void copyBlock(byte[] dest, byte[] src, int srcOffset) {
        // A full block gets 0x01 at index 16. A short last block gets 0x01 right after its data,
        // then zeros.
        int length = Math.min(16, src.length - srcOffset);
        System.arraycopy(src, srcOffset, dest, 0, length);
        dest[length] = 0x01;
        if (length != 16) Arrays.fill(dest, length + 1, dest.length, (byte) 0x00);
    }
    
    public static long readLimb(byte[] src, int srcOffset, int shift) {
        long value = readUInt32LE(src, srcOffset);
        return (value >> shift) & 0x3ffffff;
    }
    
    public static long readUInt32LE(byte[] src, int srcOffset) {
        // Bytes are masked to stop sign extension. The final mask clears the sign bits that the <<
        // 24 int shift can carry in.
        long value = ((src[srcOffset] & 0xff));
        value |= ((src[srcOffset + 1] & 0xff) << 8);
        value |= ((src[srcOffset + 2] & 0xff) << 16);
        value |= ((src[srcOffset + 3] & 0xff) << 24);
        return (value & 0xffffffffL);
    }
    
    public static void writeUInt32LE(byte[] dest, long value, int destOffset) {
        for (int i = 0; i < 4; i++) {
            dest[destOffset + i] = (byte) (value & 0xff);
            value >>= 8;
        }
    }

    /**
     * Checks whether the given mac is a correct authenticator for the
     * {@code data} under the given {@code key}.
     *
     * @param key the secret key
     * @param data the data to MAC and verify
     * @param mac the mac to verify
     * @throws GeneralSecurityException iff the {@code mac} is invalid for the {@code data}
     */
    public static void verify(byte[] key, byte[] data, byte[] mac) throws GeneralSecurityException {
        if (!ByteArrayUtil.equal(computeMac(key, data), mac)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }
}
