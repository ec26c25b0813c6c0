package com.walletconnect;

/**
 * Something that goes over the BITHD link as bytes.
 */
public interface ByteEncodable {
    byte[] toByteArray();
}
