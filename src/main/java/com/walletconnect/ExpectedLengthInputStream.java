/*
 * Wraps a stream that should supply a known number of bytes and raises an IOException when it ends
 * early. Each read overload passes its count to checkReadCount, which adds it to a running total
 * and, at end of stream, compares that total with the expected length.
 */
package com.walletconnect;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
  public final long expectedLength;
  public int bytesRead;

  public ExpectedLengthInputStream(InputStream in, long expectedLength) {
    super(in);
    this.expectedLength = expectedLength;
  }

  public static InputStream wrap(InputStream stream, long expectedLength) {
    return new ExpectedLengthInputStream(stream, expectedLength);
  }

  public final int checkReadCount(int read) throws IOException {
    if (read >= 0) {
      bytesRead += read;
    } else {
      // Example: expected 100, 60 read, then -1 gives 40 left and an error; reading more than
      // expected never fails.
      long left = expectedLength - bytesRead;
      if (left > 0) {
        throw new IOException("Failed to read all expected data, expected: " + expectedLength
            + ", but read: " + bytesRead);
      }
    }
    return read;
  }

  @Override public synchronized int available() throws IOException {
    // Reports the remaining expected bytes when that exceeds what the wrapped stream says is
    // ready.
    return (int) Math.max(expectedLength - bytesRead, super.available());
  }

  @Override public synchronized int read() throws IOException {
    int read = super.read();
    checkReadCount(read >= 0 ? 1 : -1);
    return read;
  }

  @Override public int read(byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }

  @Override public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return checkReadCount(super.read(buffer, byteOffset, byteCount));
  }
}
