package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A part of the Bitcoin wire format (a transaction, one of its inputs or outputs): read from
 * payload at offset, written back by serialize. length is the byte size in the wire format, or
 * Integer.MIN_VALUE while unknown.
 */
public abstract class Message {
    public byte[] payload;
    public int offset;
    public int cursor;
    public int length = Integer.MIN_VALUE;
    public Coin coin;

    protected Message() {
    }

    /**
     * Parses payload from offset; retain keeps payload afterwards, else it is dropped.
     */
    protected Message(byte[] payload, int offset, int length, Coin coin, boolean retain) {
        this.payload = payload;
        this.offset = offset;
        this.cursor = offset;
        this.length = length;
        this.coin = coin;
        parse();
        if (!retain) {
            this.payload = null;
        }
    }

    public abstract void parse();

    public abstract void serialize(OutputStream stream) throws IOException;

    public byte[] serializeToBytes() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(length < 32 ? 32 : length + 32);
        try {
            serialize(bos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    public void writeTo(OutputStream stream) throws IOException {
        serialize(stream);
    }

    /**
     * Writes the wire format without its first skip bytes (e.g. 4 to leave out the version).
     */
    public void writeTail(ByteArrayOutputStream stream, int skip) {
        byte[] bytes = serializeToBytes();
        stream.write(bytes, skip, bytes.length - skip);
    }

    /**
     * Keeps length right after a child of byteLength bytes was added to a list that now holds
     * newCount items (its count prefix may have grown).
     */
    public void updateLength(int newCount, int byteLength) {
        if (length == Integer.MIN_VALUE) {
            return;
        }
        if (byteLength == Integer.MIN_VALUE) {
            length = Integer.MIN_VALUE;
            return;
        }
        length += byteLength + VarInt.sizeOf(newCount) - VarInt.sizeOf(newCount - 1);
    }

    public long readVersion() {
        long value = CoinUtils.readUint32LE(payload, cursor);
        cursor += 4;
        return value;
    }

    public byte[] readBytes(int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(payload, cursor, bytes, 0, count);
        cursor += count;
        return bytes;
    }

    public long readVarInt() {
        VarInt varInt = new VarInt(payload, cursor);
        cursor += varInt.size();
        return varInt.value;
    }

    /**
     * Skips skip bytes and reads the script length (a VarInt) that follows.
     */
    public long readScriptLength(int skip) {
        cursor += skip;
        return readVarInt();
    }
}
