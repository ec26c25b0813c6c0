package com.walletconnect;

import java.util.Arrays;

/**
 * A piece of a command: total(1), index(1) and up to MAX_DATA bytes. total is never 0, which
 * tells a data frame from an AckPacket.
 */
public class BleDataFrame extends BleFrame {
    public static final int HEADER_LENGTH = 2;
    public static final int MAX_DATA = MAX_SIZE - HEADER_LENGTH;

    public final int total;
    public final int index;
    public final byte[] data;

    public BleDataFrame(int total, int index, byte[] data) {
        this.total = total;
        this.index = index;
        this.data = data;
    }

    /**
     * Null when the bytes are no data frame.
     */
    public static BleDataFrame parse(byte[] frame) {
        if (frame == null || frame.length < HEADER_LENGTH || frame[0] == 0) {
            return null;
        }
        int total = frame[0] & 0xff;
        int index = frame[1] & 0xff;
        if (index >= total) {
            return null;
        }
        return new BleDataFrame(total, index, Arrays.copyOfRange(frame, HEADER_LENGTH, frame.length));
    }

    @Override
    public byte[] toByteArray() {
        byte[] out = new byte[HEADER_LENGTH + data.length];
        out[0] = (byte) total;
        out[1] = (byte) index;
        System.arraycopy(data, 0, out, HEADER_LENGTH, data.length);
        return out;
    }
}
