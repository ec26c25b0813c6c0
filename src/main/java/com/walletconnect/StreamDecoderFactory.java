/*
 * Wraps the array and its given length in ByteSource2 and decodes it with StreamDecoder under the
 * given key; IOException propagates.
 */
package com.walletconnect;

import java.io.IOException;

public class StreamDecoderFactory {

    public static DecodedResult decode(byte[] array, long length, HashKey hashKey) throws IOException {
        return new StreamDecoder(new ByteSource2(length, array), hashKey).decode();
    }
}
