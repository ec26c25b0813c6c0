/*
 * An abstract byte source: subclasses supply openStream, and the class builds copying, whole reads
 * and a character view on top of it. Each copy or read opens a fresh stream and registers it with
 * a ResourceCloser. The closer is closed on success and on failure, and the original throwable is
 * rethrown through it. The inner char source decodes the same bytes with one fixed charset by
 * calling back into the enclosing instance.
 */
package com.walletconnect;

import com.google.common.base.Optional;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class ByteStreamSource {

    public ByteStreamSource() {
    }

    public abstract InputStream openStream();

    public CharStreamSource asCharSource(Charset charset) {
        return new ByteStreamSource.AsCharStreamSource(charset);
    }

    /**
     * Returns the byte count from StreamUtils.copy. Only the opened input is registered with the
     * closer, so the caller's output stream stays open.
     */
    public long copyTo(OutputStream output) {
        Checks.checkNotNull(output);
        ResourceCloser closer = ResourceCloser.create();

        long copied;
        try {
            InputStream in = this.openStream();
            closer.register(in);
            copied = StreamUtils.copy(in, output);
        } catch (Throwable e) {
            try {
                closer.rethrow(e);
            } catch (Throwable rethrown) {
                closer.close();
                throw rethrown;
            }
            // only reached if rethrow returns normally
            throw null;
        }

        closer.close();
        return copied;
    }

    public byte[] read() {
        ResourceCloser closer = ResourceCloser.create();

        byte[] bytes;
        try {
            InputStream in = this.openStream();
            closer.register(in);
            Optional<Long> size = this.lengthIfKnown();
            // A known length goes to readFully as the expected size; otherwise readAll reads to
            // end of stream.
            bytes = size.isPresent() ? StreamUtils.readFully(in, size.b().longValue()) : StreamUtils.readAll(in);
        } catch (Throwable e) {
            try {
                closer.rethrow(e);
            } catch (Throwable rethrown) {
                closer.close();
                throw rethrown;
            }
            // only reached if rethrow returns normally
            throw null;
        }

        closer.close();
        return bytes;
    }

    /**
     * The default is absent, so read() takes the readAll path unless a subclass overrides this
     * with a real size.
     */
    public Optional<Long> lengthIfKnown() {
        return Optional.absent();
    }

    public class AsCharStreamSource extends CharStreamSource {
        public final Charset charset;

        public AsCharStreamSource(Charset charset) {
            Checks.checkNotNull(charset);
            this.charset = charset;
        }

        @Override
        public Reader openReader() {
            // Each call opens a new byte stream, and the returned reader owns it; closing the
            // reader closes that stream.
            return new InputStreamReader(ByteStreamSource.this.openStream(), this.charset);
        }

        @Override
        public String readString() {
            // Reads every byte through the outer read() and decodes them in one step with the
            // stored charset.
            return new String(ByteStreamSource.this.read(), this.charset);
        }

        @Override
        public String toString() {
            return ByteStreamSource.this.toString() + ".asCharSource(" + this.charset + ")";
        }
    }
}
