package com.walletconnect;

/**
 * A one-byte boolean carried in a typed payload (type 1): 1 for true, 0 for false.
 */
public class BooleanPayload implements ByteEncodable {
    public final boolean value;

    public BooleanPayload(boolean value) {
        this.value = value;
    }

    /**
     * Empty input carries no content and gives null.
     */
    public static BooleanPayload of(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : new BooleanPayload(bytes[0] != 0);
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public byte[] toByteArray() {
        return new byte[]{(byte) (value ? 1 : 0)};
    }
}
