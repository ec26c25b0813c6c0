package com.walletconnect;

/** A message digest fed in parts, also from a range of an array. */
public interface ByteDigest extends HashDigest {
    void update(byte[] input, int offset, int length);
}
