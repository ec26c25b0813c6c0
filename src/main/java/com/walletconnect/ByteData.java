/*
 * Wraps a private copy of a byte range. Equality, hashing and the hex string all work on the
 * copied contents, so two instances holding the same bytes compare equal and hash alike.
 */
package com.walletconnect;

import java.util.Arrays;
import java.util.Objects;

public final class ByteData {
    public final byte[] data;

    /**
     * Copies length bytes starting at offset. System.arraycopy throws if the range runs past the
     * source, for example offset 2 with length 4 on a 5-byte array.
     */
    public ByteData(byte[] data, int offset, int length) {
        this.data = new byte[length];
        System.arraycopy(data, offset, this.data, 0, length);
    }

    public static ByteData of(byte[] data) {
        Objects.requireNonNull(data, "data must be non-null");
        return ofRange(data, 0, data.length);
    }

    public static ByteData ofRange(byte[] data, int offset, int length) {
        Objects.requireNonNull(data, "data must be non-null");
        return new ByteData(data, offset, length);
    }

    public int size() {
        return data.length;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ByteData)) return false;
        return Arrays.equals(((ByteData) o).data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "Bytes(" + HexUtils2.encode(data) + ")";
    }
}
