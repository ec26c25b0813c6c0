package com.walletconnect;

/** A message digest fed in parts. */
public interface HashDigest {
    void update(byte[] input);

    byte[] digest();
}
