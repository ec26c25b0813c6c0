package com.walletconnect;

/**
 * Holder of a byte array: set it, ask its length, read it back.
 */
public interface ByteContainer {

    void setData(byte[] data);

    int length();

    byte[] toByteArray();
}
