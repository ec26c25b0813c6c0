package com.walletconnect;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileOffsetReader extends OffsetEntry {
    public FileOffsetReader(BufferReader source, TableLocator table, int index) throws IOException {
        super();
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // Holds 8 bytes in the table's byte order. For example, tableOffset 64, entrySize 56 and
        // index 2 read at 64 + 112 + 44 = 220.
        buffer.order(table.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Reads the field at offset 44 of the entry with the given index.
        this.value = source.read(buffer,
                44L + table.tableOffset + index * table.entrySize);
    }
}
