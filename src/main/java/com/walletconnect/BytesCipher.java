/*
 * Declares a byte-array transform, plus a variant taking two extra byte-array parameters.
 */
package com.walletconnect;

public interface BytesCipher {
    byte[] transform(byte[] input);

    byte[] transformWithParams(byte[] input, byte[] firstParam, byte[] secondParam);
}
