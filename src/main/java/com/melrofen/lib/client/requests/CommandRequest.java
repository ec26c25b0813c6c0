package com.melrofen.lib.client.requests;

import com.melrofen.lib.ble.model.Command;
import com.walletconnect.ByteEncodable;
import com.walletconnect.CommandPacket;
import com.walletconnect.FrameCodec;
import com.walletconnect.FramePayload;
import com.walletconnect.CommandReply;
import com.walletconnect.TypedBytes;

import java.util.Arrays;

/**
 * One command for the device. On the link a request is a CommandPacket of the command whose
 * payload (TypedBytes) carries the type and data; type 1 carries a one-byte boolean, type 2 raw
 * bytes.
 */
public class CommandRequest {
    public static final byte TYPE_BOOLEAN = 1;
    public static final byte TYPE_BYTES = 2;
    public static final int HEADER_LENGTH = 4;

    public Command command;
    public byte type;
    public byte[] data;

    public CommandRequest(Command command, byte type, byte[] data) {
        this.command = command;
        this.type = type;
        this.data = data == null ? new byte[0] : data;
    }

    public static CommandRequest ofBoolean(Command command, boolean value) {
        return new CommandRequest(command, TYPE_BOOLEAN, new byte[]{(byte) (value ? 1 : 0)});
    }

    public static CommandRequest ofBytes(Command command, byte[] data) {
        return new CommandRequest(command, TYPE_BYTES, data);
    }

    /**
     * Reads a request packet; null when it is too short, names an unknown command, carries no
     * payload or fails its checksum.
     */
    public static CommandRequest parse(byte[] frame) {
        if (frame == null || frame.length < HEADER_LENGTH) {
            return null;
        }
        CommandPacket packet = FrameCodec.parseCommand(frame);
        FramePayload payload = packet.getPayload();
        if (packet.getCommand() == null || payload == null || !packet.verifyChecksum()) {
            return null;
        }
        ByteEncodable content = payload.getContent();
        return new CommandRequest(packet.getCommand(), payload.type, content == null ? null : content.toByteArray());
    }

    public Command getCommand() {
        return command;
    }

    public byte getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public boolean getBoolean() {
        return type == TYPE_BOOLEAN && data != null && data.length > 0 && data[0] != 0;
    }

    public byte[] toByteArray() {
        TypedBytes payload = type == TYPE_BOOLEAN ? (getBoolean() ? TypedBytes.trueValue() : TypedBytes.falseValue())
                : TypedBytes.fromTaggedBytes(data);
        return new CommandPacket.PacketBuilder().setCommand(command).setPayload(payload).build().toByteArray();
    }

    /**
     * Drops the data once the request is answered; a released request is not sent again.
     */
    public void release() {
        data = null;
    }

    static byte[] frame(byte first, byte second, byte[] data) {
        int length = data == null ? 0 : data.length;
        byte[] out = new byte[HEADER_LENGTH + length];
        out[0] = first;
        out[1] = second;
        out[2] = (byte) (length >> 8);
        out[3] = (byte) length;
        if (length > 0) {
            System.arraycopy(data, 0, out, HEADER_LENGTH, length);
        }
        return out;
    }

    /**
     * The device's answer to one request: command(1), status(1, 0 for done), length(2) and data.
     */
    public static class Session implements CommandReply {
        public static final byte STATUS_OK = 0;
        public static final byte STATUS_FAILED = 1;

        public Command command;
        public byte status;
        public byte[] data;

        public Session(Command command, byte status, byte[] data) {
            this.command = command;
            this.status = status;
            this.data = data == null ? new byte[0] : data;
        }

        /**
         * Null while the frame is shorter than its length field says.
         */
        public static Session parse(byte[] frame) {
            if (frame == null || frame.length < HEADER_LENGTH) {
                return null;
            }
            int length = ((frame[2] & 0xff) << 8) | (frame[3] & 0xff);
            if (frame.length < HEADER_LENGTH + length) {
                return null;
            }
            return new Session(Command.valueOf(frame[0]), frame[1], Arrays.copyOfRange(frame, HEADER_LENGTH, HEADER_LENGTH + length));
        }

        public boolean isSuccess() {
            return status == STATUS_OK;
        }

        public Command getCommand() {
            return command;
        }

        public byte getStatus() {
            return status;
        }

        public byte[] getData() {
            return data;
        }

        public byte[] toByteArray() {
            return frame(command.toByte(), status, data);
        }
    }
}
