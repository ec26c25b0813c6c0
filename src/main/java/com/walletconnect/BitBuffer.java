package com.walletconnect;

import com.melrofen.eos.chain.EosByteWriter;

import java.util.Collection;

/**
 * PayloadWriter over the EOS binary form: little-endian integers, varuint32 lengths before
 * strings and lists; writeTimestamp writes a varuint32 (the counts the models write through it).
 */
public class BitBuffer extends EosByteWriter implements PayloadWriter {

    /** The buffer grows as needed; the capacity is only the expected size. */
    public BitBuffer(int capacity) {
    }

    @Override
    public void writeByte(byte b) {
        putByte(b);
    }

    @Override
    public void writeTimestamp(long n) {
        putVarUint(n);
    }

    /** Entries that write themselves (EOS actions, ResultListener) follow the count; others add only to it. */
    @Override
    public void writeList(Collection<? extends PayloadEntry> data) {
        putVarUint(data == null ? 0 : data.size());
        if (data == null) {
            return;
        }
        for (PayloadEntry entry : data) {
            if (entry instanceof EosAction) {
                ((EosAction) entry).writeTo(this);
            } else if (entry instanceof ResultListener) {
                ((ResultListener) entry).onResult(this);
            }
        }
    }

    @Override
    public void writeString(String value) {
        putString(value);
    }

    @Override
    public void writeInt(int i) {
        putInt(i);
    }

    @Override
    public void writeLong(long l) {
        putLong(l);
    }

    @Override
    public void writeShort(short s) {
        putShort(s);
    }

    @Override
    public void writeBytes(byte[] b) {
        putBytes(b);
    }
}
