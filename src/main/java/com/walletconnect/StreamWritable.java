/*
 * Content that reports its content type and writes its own bytes to a given output stream.
 */
package com.walletconnect;

import java.io.OutputStream;

public interface StreamWritable {
    String getContentType();

    void writeTo(OutputStream outputStream);
}
