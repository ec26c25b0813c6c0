/*
 * Builds a table entry by reading four 4-byte words from one fixed-size record, using the byte
 * order and base offset supplied by the TableLocator.
 */
package com.walletconnect;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FontTableEntry extends TableEntry {
    // Reads the 4-byte fields at offsets 0, 4, 8 and 20 of the entry with the given index.
    public FontTableEntry(BufferReader bufferReader, TableLocator tableLocator, long index) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        // The same buffer is reused for every read, so its byte order is set once here.
        byteBuffer.order(tableLocator.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The record start is base offset plus index times entry size; for example, offset 64,
        // entry size 40 and index 2 give 144.
        long entryOffset = tableLocator.offset + (index * tableLocator.entrySize);
        this.word0 = bufferReader.readWord(byteBuffer, entryOffset);
        this.word4 = bufferReader.readWord(byteBuffer, entryOffset + 4);
        this.word8 = bufferReader.readWord(byteBuffer, entryOffset + 8);
        this.word20 = bufferReader.readWord(byteBuffer, entryOffset + 20);
    }
}
