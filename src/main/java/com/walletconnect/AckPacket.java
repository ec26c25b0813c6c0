package com.walletconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The receiver's answer to the frames of one command: 0x00, count(1) and the indexes of the
 * frames still missing. No missing index means every frame arrived.
 */
public class AckPacket implements ByteEncodable {
    public static final byte MARKER = 0;

    public final List<Integer> lostIndexes;

    public AckPacket(List<Integer> lostIndexes) {
        this.lostIndexes = lostIndexes;
    }

    public static AckPacket createDefault() {
        return new AckPacket(Collections.<Integer>emptyList());
    }

    public static boolean isAck(byte[] data) {
        return data != null && data.length >= 2 && data[0] == MARKER && data.length == 2 + (data[1] & 0xff);
    }

    public static boolean isAckFrame(byte[] data) {
        return isAck(data);
    }

    /**
     * The bytes must pass isAck.
     */
    public static AckPacket parse(byte[] data) {
        List<Integer> lost = new ArrayList<>();
        for (int i = 2; i < data.length; i++) {
            lost.add(data[i] & 0xff);
        }
        return new AckPacket(lost);
    }

    public List<Integer> getLostIndexes() {
        return lostIndexes;
    }

    public boolean isEmpty() {
        return lostIndexes.isEmpty();
    }

    public boolean isComplete() {
        return isEmpty();
    }

    @Override
    public byte[] toByteArray() {
        // One frame holds at most MAX_SIZE - 2 indexes; the rest are asked for in a later ack.
        int count = Math.min(lostIndexes.size(), BleFrame.MAX_SIZE - 2);
        byte[] out = new byte[2 + count];
        out[0] = MARKER;
        out[1] = (byte) count;
        for (int i = 0; i < count; i++) {
            out[2 + i] = (byte) (int) lostIndexes.get(i);
        }
        return out;
    }
}
