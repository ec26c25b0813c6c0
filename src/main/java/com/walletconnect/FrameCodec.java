package com.walletconnect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Splits one command's bytes into BleDataFrames (at most 255 of them) and hands them out in order,
 * or again by index when an ack names them as lost.
 */
public class FrameCodec implements Iterator<BleFrame> {
    public final List<BleDataFrame> frames;
    public int position;

    public FrameCodec(List<BleDataFrame> frames) {
        this.frames = frames;
    }

    public static FrameCodec encode(byte[] bytes) {
        int total = Math.max(1, (bytes.length + BleDataFrame.MAX_DATA - 1) / BleDataFrame.MAX_DATA);
        if (total > 0xff) {
            throw new IllegalArgumentException("Command too long: " + bytes.length + " bytes");
        }
        List<BleDataFrame> frames = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            int from = i * BleDataFrame.MAX_DATA;
            byte[] data = Arrays.copyOfRange(bytes, from, Math.min(bytes.length, from + BleDataFrame.MAX_DATA));
            frames.add(new BleDataFrame(total, i, data));
        }
        return new FrameCodec(frames);
    }

    public static CommandPacket parseCommand(byte[] raw) {
        return new CommandPacket.PacketParser().parse(raw);
    }

    @Override
    public boolean hasNext() {
        return position < frames.size();
    }

    @Override
    public BleFrame next() {
        return frames.get(position++);
    }

    /**
     * Indexes this command doesn't have are skipped.
     */
    public Queue<BleDataFrame> framesFor(List<Integer> indexes) {
        Queue<BleDataFrame> queue = new LinkedList<>();
        for (int index : indexes) {
            if (index >= 0 && index < frames.size()) {
                queue.add(frames.get(index));
            }
        }
        return queue;
    }
}
