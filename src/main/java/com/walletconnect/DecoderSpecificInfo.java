/*
 * Holds a descriptor payload as raw bytes under tag 5. parse takes every remaining byte of a
 * buffer, serialize writes the tag, the length and the payload back out, and equality and hashing
 * compare the payload contents.
 */
package com.walletconnect;

import java.nio.ByteBuffer;
import java.util.Arrays;

@DescriptorTags(tags = 5)
public class DecoderSpecificInfo extends BaseDescriptor {
    public byte[] bytes;

    public DecoderSpecificInfo() {
        tag = 5;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void parse(ByteBuffer buffer) {
        // Consumes the buffer up to its limit, so the caller must pass a buffer already bounded to
        // this descriptor's payload.
        bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && DecoderSpecificInfo.class == o.getClass()) {
            DecoderSpecificInfo other = (DecoderSpecificInfo) o;
            return Arrays.equals(bytes, other.bytes);
        } else {
            return false;
        }
    }


    public ByteBuffer serialize() {
        ByteBuffer buffer = ByteBuffer.allocate(getTotalSize());
        ByteBufferWriter.writeUInt8(buffer, tag);
        writeSize(buffer, getSize());
        buffer.put(bytes);
        // Rewinds so the position is 0 and a reader gets the whole record, starting at the tag
        // byte.
        buffer.rewind();
        return buffer;
    }

    public int hashCode() {
        // Null bytes hash to 0, which matches Arrays.equals treating two null arrays as equal.
        return bytes != null ? Arrays.hashCode(bytes) : 0;
    }

    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("DecoderSpecificInfo").append("{");
        builder.append("bytes=").append(bytes == null ? "null" : HexEncoder.encode(bytes));
        builder.append('}');
        return builder.toString();
    }
}
