package com.walletconnect;

/** A Bitcoin variable-length integer (1, 3, 5 or 9 bytes). */
public class VarInt {
    public final long value;
    private final int originallyEncodedSize;

    public VarInt(long value) {
        this.value = value;
        this.originallyEncodedSize = VarIntCodec.encodeVarInt(value).length;
    }

    /** Reads the VarInt that starts at offset. */
    public VarInt(byte[] buf, int offset) {
        int first = buf[offset] & 0xff;
        if (first < 0xfd) {
            value = first;
            originallyEncodedSize = 1;
        } else if (first == 0xfd) {
            value = (buf[offset + 1] & 0xff) | (buf[offset + 2] & 0xff) << 8;
            originallyEncodedSize = 3;
        } else if (first == 0xfe) {
            value = VarIntCodec.readIntLE(buf, offset + 1) & 0xffffffffL;
            originallyEncodedSize = 5;
        } else {
            value = (VarIntCodec.readIntLE(buf, offset + 1) & 0xffffffffL)
                    | (long) VarIntCodec.readIntLE(buf, offset + 5) << 32;
            originallyEncodedSize = 9;
        }
    }

    /** Bytes the value took where it was read (or takes encoded). */
    public int size() {
        return originallyEncodedSize;
    }

    /** Bytes the VarInt of value takes. */
    public static int sizeOf(long value) {
        if (value >= 0 && value < 0xfd) {
            return 1;
        }
        if (value >= 0 && value <= 0xffff) {
            return 3;
        }
        if (value >= 0 && value <= 0xffffffffL) {
            return 5;
        }
        return 9;
    }

    public byte[] encode() {
        return VarIntCodec.encodeVarInt(value);
    }
}
