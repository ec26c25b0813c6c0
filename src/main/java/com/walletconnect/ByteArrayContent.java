/*
 * Holds a byte array for the ByteContainer interface. It keeps the array it is given and returns
 * that same array. length throws if no data was set.
 */
package com.walletconnect;

public class ByteArrayContent implements ByteContainer{
    public byte[] data;

    public static ByteArrayContent wrap(byte[] data) {
        final ByteArrayContent content = new ByteArrayContent();
        content.setData(data);
        return content;
    }

    @Override
    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public int length() {
        return data.length;
    }

    @Override
    public byte[] toByteArray() {
        return data;
    }
}
