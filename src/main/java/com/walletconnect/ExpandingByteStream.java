/*
 * A ByteArrayOutputStream whose overridden methods drop the parent's synchronization. It grows its
 * buffer through CoinUtils.padOrTruncate to double the old size or the needed size, whichever is
 * larger.
 */
package com.walletconnect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ExpandingByteStream extends ByteArrayOutputStream {
    public ExpandingByteStream() {
        super(32);
    }

    public ExpandingByteStream(int size) {
        super(size);
    }

    @Override
    public void reset() {
        // Only the count rewinds, and the buffer keeps its grown capacity for reuse.
        this.count = 0;
    }

    @Override
    public int size() {
        return this.count;
    }

    @Override
    public byte[] toByteArray() {
        // When count equals the capacity, a clone of the internal array is returned.
        return this.count != this.buf.length ? CoinUtils.padOrTruncate(this.buf, this.count) : this.buf.clone();
    }

    @Override
    public void write(int b) {
        int newCount = this.count + 1;
        if (newCount > this.buf.length) {
            // Example: with capacity 32 and count 32, writing one byte gives max(64, 33), so the
            // new capacity is 64.
            this.buf = CoinUtils.padOrTruncate(this.buf, Math.max(this.buf.length << 1, newCount));
        }
        this.buf[this.count] = (byte) b;
        this.count = newCount;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // The off + len < 0 test catches int overflow when off + len wraps past Integer.MAX_VALUE.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len != 0) {
            int newCount = this.count + len;
            if (newCount > this.buf.length) {
                this.buf = CoinUtils.padOrTruncate(this.buf, Math.max(this.buf.length << 1, newCount));
            }
            System.arraycopy(b, off, this.buf, this.count, len);
            this.count = newCount;
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(this.buf, 0, this.count);
    }
}
