package com.walletconnect;

import java.util.Arrays;

/**
 * The payload of a CommandPacket: type(1), length(2) and content, as CommandRequest lays out a
 * request after its command byte. Subclasses decode the content for their command.
 */
public abstract class FramePayload {
    public static final int HEADER_LENGTH = 3;

    public byte type;
    public ByteEncodable payload;

    public abstract void decodeBytes(byte[] bytes);

    public ByteEncodable getContent() {
        return payload;
    }

    public byte[] getBytes() {
        byte[] content = payload == null ? new byte[0] : payload.toByteArray();
        byte[] out = new byte[HEADER_LENGTH + content.length];
        out[0] = type;
        System.arraycopy(LengthCodec.encode(content.length), 0, out, 1, 2);
        System.arraycopy(content, 0, out, HEADER_LENGTH, content.length);
        return out;
    }

    public int length() {
        return getBytes().length;
    }

    /**
     * Reads type and length, then decodes the content that the length covers.
     */
    public void parse(byte[] data) {
        if (data == null || data.length < HEADER_LENGTH) {
            throw new IllegalArgumentException("Invalid payload, too short");
        }
        type = data[0];
        int length = LengthCodec.decode(new byte[]{data[1], data[2]});
        decodeBytes(Arrays.copyOfRange(data, HEADER_LENGTH, Math.min(data.length, HEADER_LENGTH + length)));
    }
}
