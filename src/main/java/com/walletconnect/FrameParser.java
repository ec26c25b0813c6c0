package com.walletconnect;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the BleDataFrames of one command, in whatever order they arrive. A frame with another
 * total, or any frame after a complete command, starts a new command.
 */
public class FrameParser {
    public byte[][] received;
    public int receivedCount;

    public synchronized void feed(byte[] data) {
        BleDataFrame frame = BleDataFrame.parse(data);
        if (frame == null) {
            return;
        }
        if (received == null || received.length != frame.total || isComplete()) {
            received = new byte[frame.total][];
            receivedCount = 0;
        }
        if (received[frame.index] == null) {
            receivedCount++;
        }
        received[frame.index] = frame.data;
    }

    public synchronized boolean isComplete() {
        return received != null && receivedCount == received.length;
    }

    /**
     * The ack for what has arrived so far: the indexes still missing.
     */
    public synchronized AckPacket takeAck() {
        List<Integer> lost = new ArrayList<>();
        if (received != null) {
            for (int i = 0; i < received.length; i++) {
                if (received[i] == null) {
                    lost.add(i);
                }
            }
        }
        return new AckPacket(lost);
    }

    /**
     * The joined command once every frame arrived; empty before.
     */
    public synchronized byte[] getRawBytes() {
        if (!isComplete()) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : received) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public synchronized void reset() {
        received = null;
        receivedCount = 0;
    }
}
