/*
 * MP4 box whose header holds its total size and a four-character type; writeTo writes the header
 * from toByteBuffer and then the content from writeContent. getSize adds an 8-byte header to the
 * content size, or a 16-byte one when largeSize is set or the total would not fit in 32 bits.
 */
package com.walletconnect;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class Mp4Box extends AbstractBox implements Box {
    public String type;
    public boolean largeSize;

    public Mp4Box(String type1) {
        type = type1;
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(toByteBuffer());
        writeContent(writableByteChannel);

    }

    @Override
    public void setParent(Container parent) {


    }

    @Override
    public long getSize() {
        long s = getContentSize();
        // Example: 100 bytes of content gives 108; content that reaches 2^32 - 8 bytes switches to
        // 16 and a 64-bit size field.
        return s + (!largeSize && s + 8 < (1L << 32) ? 8 : 16);
    }

    public ByteBuffer toByteBuffer() {
        ByteBuffer bb;

        if (largeSize || getSize() >= 1L << 32) {
            // A size field of 1 marks a 64-bit size stored after the type, in bytes 8 to 15.
            byte[] bshort = new byte[]{0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            // type.getBytes() must give at least four bytes; only the first four are written.
            bshort[4] = (byte) (type.getBytes())[0];
            bshort[5] = (byte) (type.getBytes())[1];
            bshort[6] = (byte) (type.getBytes())[2];
            bshort[7] = (byte) (type.getBytes())[3];

            bb = ByteBuffer.wrap(bshort);
            ((Buffer) bb).position(8);// skip the size marker and the type
            BufferWriter.writeUInt64(bb, getSize());
        } else {
            byte[] shortHeader = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
            shortHeader[4] = (byte) (type.getBytes())[0];
            shortHeader[5] = (byte) (type.getBytes())[1];
            shortHeader[6] = (byte) (type.getBytes())[2];
            shortHeader[7] = (byte) (type.getBytes())[3];

            bb = ByteBuffer.wrap(shortHeader);
            // Writes the 32-bit size over bytes 0 to 3; the type already fills bytes 4 to 7.
            BufferWriter.writeUInt32(bb, getSize());
        }
        ((Buffer) bb).rewind();

        return bb;
    }
}
