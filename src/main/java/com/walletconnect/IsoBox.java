/*
 * Base for an ISO media box that serializes as a header followed by its body. The header is a
 * 32-bit size and a four-character type, or a size of 1 followed by a 64-bit size for large boxes,
 * plus a 16-byte user type for "uuid" boxes. A box is either parsed, with its body produced by the
 * subclass through writeContent and getContentSize, or raw, with its body held in contentBuffer
 * and written untouched. parseDetails turns a raw box into a parsed one and keeps any bytes
 * parseContent leaves unread as trailingBuffer, which write and getSize add after the content.
 */
package com.walletconnect;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public abstract class IsoBox implements IsoElement {
    public static AbstractLogger log = AbstractLogger.getLogger(IsoBox.class);

    public ByteBuffer contentBuffer;
    public ByteBuffer trailingBuffer = null;
    public String type;
    /**
     * Starts true in the constructor; a raw box needs contentBuffer set and this cleared.
     */
    public boolean parsed;

    public byte[] userType;


    public IsoBox(String type) {

        this.type = type;
        this.parsed = true;
    }

    @Override
    public void write(WritableByteChannel writableByteChannel)
            throws IOException {

        if (this.parsed) {

            // The whole box is assembled in memory in one buffer of getSize bytes.
            final ByteBuffer writableBuffer = ByteBuffer.allocate(CastHelper.toInt(getSize()));
            writeHeader(writableBuffer);
            writeContent(writableBuffer);
            if (trailingBuffer != null) {
                ((Buffer) trailingBuffer).rewind();
                while (trailingBuffer.remaining() > 0) {
                    writableBuffer.put(trailingBuffer);
                }
            }

            ((Buffer) writableBuffer).rewind();
            writableByteChannel.write(writableBuffer);
        } else {
            // Raw path: only the header is buffered, 8 or 16 bytes plus 16 for "uuid", e.g. 24 for
            // a small uuid box; the content then goes out from position 0.
            final ByteBuffer writableBuffer = ByteBuffer.allocate((hasSmallHeader() ? 8 : 16) + ("uuid".equals(getType()) ? 16 : 0));
            writeHeader(writableBuffer);
            writableByteChannel.write((ByteBuffer) ((Buffer) writableBuffer).rewind());
            writableByteChannel.write((ByteBuffer) ((Buffer) this.contentBuffer).position(0));
        }

    }

    @Override
    public void setContainer(BoxVisitor boxVisitor) {
    }

    public abstract void parseContent(final ByteBuffer byteBuffer);

    public abstract void writeContent(final ByteBuffer byteBuffer);

    public abstract long getContentSize();

    public final void writeHeader(final ByteBuffer byteBuffer) {
        if (hasSmallHeader()) {
            BufferWriter.writeUInt32(byteBuffer, getSize());
            byteBuffer.put(IsoStrings.toFourCC(getType()));
        } else {
            // A size of 1 flags that the real size follows the type as 64 bits, giving a 16-byte
            // header.
            BufferWriter.writeUInt32(byteBuffer, 1L);
            byteBuffer.put(IsoStrings.toFourCC(getType()));
            BufferWriter.writeUInt64(byteBuffer, getSize());
        }

        if ("uuid".equals(getType())) {
            byteBuffer.put(getUserType());
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public long getSize() {
        // Example: a parsed non-uuid box with 100 content bytes and no trailing bytes is 108
        // bytes.
        long s = parsed ? getContentSize() : (contentBuffer != null ? contentBuffer.limit() : 0);
        // 8 byte header, 8 more for a large size field, 16 more for a uuid user type
        s += 8 + (s >= (1L << 32) - 8 ? 8 : 0) + ("uuid".equals(getType()) ? 16 : 0);
        s += trailingBuffer != null ? trailingBuffer.limit() : 0;
        return s;
    }

    public byte[] getUserType() {
        return this.userType;
    }

    public boolean isParsed() {
        return parsed;
    }


    public final boolean hasSmallHeader() {
        int headerSize = "uuid".equals(getType()) ? 24 : 8;
        if (parsed) {
            long bodySize = getContentSize() + (trailingBuffer != null ? trailingBuffer.limit() : 0);
            boolean dataFitsIntoSmallBox = (headerSize + bodySize) < (1L<<32);
            return dataFitsIntoSmallBox;
        } else {
            return this.contentBuffer.limit() + headerSize < (1L<<32);
        }
    }

    /**
     * Synchronized and guarded by contentBuffer, so only the first call parses; clearing
     * contentBuffer at the end makes later calls do nothing.
     */
    public final synchronized void parseDetails() {
        log.debug("parsing details of " + getType());
        ByteBuffer content = contentBuffer;
        if (content != null) {
            parsed = true;
            ((Buffer) content).rewind();
            parseContent(content);
            if (content.remaining() > 0) {
                trailingBuffer = content.slice();
            }
            contentBuffer = null;
        }
    }
}
