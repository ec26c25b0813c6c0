/*
 * Declares a writer that builds a byte payload from typed values, strings, raw bytes and lists of
 * PayloadEntry items, then returns what it has built from toBytes.
 */
package com.walletconnect;

import java.util.Collection;

public interface PayloadWriter {

    public void writeByte(byte b);

    public void writeTimestamp(long n);

    public void writeList(Collection<? extends PayloadEntry> data);

    public void writeString(String value);

    public void writeInt(int i);

    public void writeLong(long i);

    public void writeShort(short s);

    public void writeBytes(byte[] b);

    public byte[] toBytes();
}
