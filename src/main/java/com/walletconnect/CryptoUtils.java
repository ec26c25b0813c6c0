/*
 * Small static byte helpers: unsigned BigInteger conversion, fixed 32-byte encoding, SHA-256
 * hashing and element-wise XOR.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class CryptoUtils {
    static {
        "0123456789ABCDEF".toCharArray();
    }


    public static BigInteger toBigInteger(byte[] bytes) {
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so {0xFF} gives 255, not
        // -1.
        return new BigInteger(1, bytes);
    }

    public static byte[] toBytes32(BigInteger x) {
        byte[] res = x.toByteArray();
        if (res.length == 32) {
            return res;
        }
        else if (res.length > 32) {
            // toByteArray adds a leading zero sign byte when the top bit is set: 2^255 gives 33
            // bytes, and the first one is dropped here.
            return Arrays.copyOfRange(res, res.length - 32, res.length);
        }
        else {
            // Shorter results are left-padded with zeros: the value 1 gives 31 zero bytes followed
            // by 0x01.
            byte[] newarray = new byte[32];
            System.arraycopy(res, 0, newarray, 32 - res.length, res.length);
            return newarray;
        }
    }

    public static byte[] sha256(byte[] input) throws NoSuchAlgorithmException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        return sha256.digest(input);
    }

    public static byte[] xor(final byte[] a, final byte[] b) {
        if (a.length != b.length) {
            // Arrays of different length give null rather than an exception, so callers must check
            // the result.
            return null;
        }
        byte[] c = new byte[a.length];
        int j = 0;
        for (byte aByte : a) {
            c[j] = (byte) (aByte ^ b[j]);
            j++;
        }
        return c;
    }
}
