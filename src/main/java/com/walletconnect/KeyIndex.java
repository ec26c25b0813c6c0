package com.walletconnect;

import java.util.Arrays;

/**
 * Pairs a key's bytes with an integer index and gives the pair value equality, a hash code and an
 * ordering.
 */
public class KeyIndex implements Comparable<KeyIndex> {
    public int index;
    public byte[] combinedKey;
    public byte[] keyBytes;

    public KeyIndex(byte[] keyBytes, int index) {
        this.keyBytes = keyBytes;
        this.index = index;
        // Key bytes come first in a 36-byte buffer, followed by the big-endian index bytes; a key
        // longer than 36 bytes makes arraycopy throw, and index bytes past the end are cut off.
        this.combinedKey = new byte[36];
        System.arraycopy(keyBytes, 0, this.combinedKey, 0, keyBytes.length);
        byte[] byteIndex = CoinUtils.intToBytesBE(this.index);
        System.arraycopy(byteIndex, 0, this.combinedKey, keyBytes.length, Math.min(byteIndex.length, combinedKey.length - keyBytes.length));
    }

    @Override
    public int compareTo(KeyIndex o) {
        if (Arrays.equals(keyBytes, o.keyBytes) && index == o.index) {
            return 0;
        }
        int v1;
        int v2;
        if (Arrays.equals(keyBytes, o.keyBytes)) {
            v1 = index;
            v2 = o.index;
        } else {
            // Different keys are ordered by their array hash codes, so two distinct keys with
            // equal hashes compare as 0.
            v1 = Arrays.hashCode(keyBytes);
            v2 = Arrays.hashCode(o.keyBytes);
        }
        return Integer.compare(v1, v2);
    }

    public int getIndex() {
        return index;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof KeyIndex)) {
            return false;
        }
        KeyIndex other = (KeyIndex) obj;
        return Arrays.equals(keyBytes, other.keyBytes) && this.index == other.index;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(combinedKey);
    }
}
