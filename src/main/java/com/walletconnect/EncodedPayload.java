/*
 * Holds a byte payload with its name, list of byte items, hash, offset and length, plus one
 * mutable extra slot. isValid checks only that offset and length are non-negative, not that they
 * fit inside data.
 */
package com.walletconnect;

import java.util.List;

public final class EncodedPayload {

    public final byte[] data;
    public final String name;
    public final List<byte[]> items;
    public final int length;
    public final int offset;
    public final String hash;
    /**
     * The only non-final field; it stays null until setExtra is called.
     */
    public Object extra;

    /**
     * Stores the array and the list by reference, so later changes to them by the caller show
     * through the getters.
     */
    public EncodedPayload(byte[] data, String name, List<byte[]> items, String hash,
                          int length, int offset) {
        this.data = data;
        if (data != null) {
            int dataLength = data.length;
        }
        this.name = name;
        this.items = items;
        this.hash = hash;
        this.offset = offset;
        this.length = length;
    }

    public List<byte[]> getItems() {
        return items;
    }

    public String getHash() {
        return hash;
    }

    public Object getExtra() {
        return extra;
    }

    public byte[] getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns whether both the offset and the length are non-negative.
     */
    public boolean isValid() {
        return offset >= 0 && length >= 0;
    }

    /**
     * Sets the extra data on this payload.
     *
     * @param extra extra data
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
