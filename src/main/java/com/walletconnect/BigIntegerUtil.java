/*
 * Converts a byte array to a non-negative BigInteger, and maps an empty array to zero.
 */
package com.walletconnect;

import java.math.BigInteger;

public class BigIntegerUtil {
    public static BigInteger toBigInteger(byte[] bytes) {
        return bytes.length == 0 ? BigInteger.ZERO : new BigInteger(1, bytes);
    }
}
