/*
 * Checks a payload's leading byte, and encodes bytes by writing a zero long followed by the input
 * into a buffer.
 */
package com.walletconnect;

public class ByteCodec {

    // a valid payload starts with the marker byte 106
    public static boolean isValidPayload(byte[] data) {
        // Null or empty input returns false before data[0] is read, so no index error can occur.
        if (data == null || data.length <= 0) {
            return false;
        }
        return data[0] == 106;
    }

    public static byte[] encode(byte[] data) {
        PayloadWriter stream = new BitBuffer(64);
        stream.writeLong(0L);
        stream.writeBytes(data);
        return stream.toBytes();
    }
}
