/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from a pool, reporting
 * success as a boolean instead of throwing.
 */
package com.walletconnect;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamFileEncoder implements DataEncoder<InputStream> {
    public final BufferPool byteArrayPool;

    public InputStreamFileEncoder(BufferPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(InputStream inputStream, File file, EncodeOptions options) {
        // The buffer is handed back to the pool in the finally block, on success and failure
        // alike.
        byte[] buffer = this.byteArrayPool.get(65536, byte[].class);
        boolean z = false;
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 at end of stream; each write uses only the count read, since the
                // rest of the buffer may hold stale bytes.
                int i = inputStream.read(buffer);
                if (i == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, i);
            }
            // Closing inside the try makes a close failure count as an encode failure; z turns
            // true only after the close succeeds.
            fileOutputStream.close();
            z = true;
        } catch (IOException e) {
            // On failure the error is logged only when debug logging is enabled for the tag, and
            // the method returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // This close covers the paths where writing failed; its errors are ignored because the
            // result is already settled.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            this.byteArrayPool.put(buffer);
        }
        return z;
    }
}
