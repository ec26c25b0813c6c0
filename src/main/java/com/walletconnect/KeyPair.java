/*
 * Immutable holder of two byte arrays; the arrays are stored as given, not copied.
 */
package com.walletconnect;

public final class KeyPair {
    public final byte[] first;
    public final byte[] second;

    public KeyPair (byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return this.first;
    }

    public byte[] getSecond() {
        return this.second;
    }
}
