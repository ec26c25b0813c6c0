package com.walletconnect;

import java.util.Arrays;

/**
 * Raw bytes carried in a typed payload (type 2).
 */
public class BytesPayload implements ByteEncodable {
    public final byte[] bytes;

    public BytesPayload(byte[] bytes) {
        this.bytes = bytes;
    }

    public static BytesPayload of(byte[] bytes) {
        return new BytesPayload(bytes == null ? new byte[0] : Arrays.copyOf(bytes, bytes.length));
    }

    /**
     * Empty input carries no content and gives null.
     */
    public static BytesPayload parse(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : of(bytes);
    }

    @Override
    public byte[] toByteArray() {
        return bytes;
    }
}
