/*
 * Encodes and decodes a framed command packet laid out as one type byte, a two-byte length, one
 * command byte, an optional payload and a two-byte checksum. PacketBuilder feeds the first
 * constructor, which computes the length and then the checksum over everything before it.
 * PacketParser splits received bytes and feeds the second constructor, which takes the length and
 * checksum as sent. toByteArray writes the same layout back out, and verifyChecksum recomputes the
 * checksum from that output to compare it with the stored one.
 */
package com.walletconnect;

import com.melrofen.lib.ble.model.Command;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandPacket implements BleCommand {
    public byte[] checksum;
    public Command command;
    public FramePayload payload;
    public int length;
    public byte type;

    public CommandPacket(PacketBuilder setting) {
        if (PacketBuilder.getType(setting) != null)
            type = PacketBuilder.getType(setting);
        if (PacketBuilder.getCommand(setting) != null)
            command = PacketBuilder.getCommand(setting);
        // The length counts three bytes beyond the payload, so a 5-byte payload gives 8 and the
        // full frame is length plus 3, or 11 bytes. An unset type stays 0. If the builder has no
        // command, command.toByte() below throws NullPointerException.
        length = 1 + 2;
        if (PacketBuilder.getPayload(setting) != null) {
            payload = PacketBuilder.getPayload(setting);
            length += payload.length();
        }
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        encoded.write(type);
        encoded.write(LengthCodec.encode(length), 0, 2);
        encoded.write(command.toByte());
        if (payload != null) {
            encoded.write(payload.getBytes(), 0, payload.length());
        }
        // Only the bytes before the checksum are summed, so toByteArray has to append the checksum
        // itself.
        checksum = ChecksumUtil.compute(0, encoded.toByteArray());

        try {
            encoded.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public CommandPacket(PacketParser result) {
        type = PacketParser.getType(result);
        command = PacketParser.getCommand(result);
        length = PacketParser.getLength(result);
        payload = PacketParser.getPayload(result);
        checksum = PacketParser.getChecksum(result);
    }

    public boolean verifyChecksum() {
        byte[] decoded = toByteArray();
        // Because the packet is re-encoded, a parsed packet is checked against its payload as
        // getBytes re-serializes it. When the payload is null, only the four header bytes are
        // covered.
        byte[] computed = ChecksumUtil.compute(0, Arrays.copyOfRange(decoded, 0, decoded.length - 2));
        byte[] input = checksum;

        // Only the first two bytes of each checksum are compared, matching the two bytes written
        // into the frame.
        return input[0] == computed[0] && input[1] == computed[1];
    }

    public Command getCommand() {
        return command;
    }

    public FramePayload getPayload() {
        return payload;
    }

    public int getLength() {
        return length;
    }

    public byte getType() {
        return type;
    }

    /**
     * True only for a WALLET packet whose payload object exists but carries no content.
     */
    public boolean isEmptyWalletRequest() {
        return payload != null && command == Command.WALLET && payload.getContent() == null;
    }

    @Override
    public byte[] toByteArray() {
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        encoded.write(type);
        encoded.write(LengthCodec.encode(length), 0, 2);
        encoded.write(command.toByte());
        if (payload != null) {
            encoded.write(payload.getBytes(), 0, payload.length());
        }
        encoded.write(checksum, 0, 2);
        return encoded.toByteArray();
    }

    public static class PacketBuilder {
        public Byte type;
        public Command command;
        public FramePayload payload;

        public static Byte getType(PacketBuilder packetBuilder) {
            return packetBuilder.type;
        }

        public static Command getCommand(PacketBuilder packetBuilder) {
            return packetBuilder.command;
        }

        public static FramePayload getPayload(PacketBuilder packetBuilder) {
            return packetBuilder.payload;
        }

        public CommandPacket build() {
            return new CommandPacket(this);
        }

        public PacketBuilder setCommand(Command command) {
            this.command = command;
            return this;
        }

        public PacketBuilder setPayload(FramePayload payload) {
            this.payload = payload;
            return this;
        }

        public PacketBuilder setType(byte type) {
            this.type = type;
            return this;
        }
    }

    public static class PacketParser {
        public byte type;
        public Command command;
        public int length;
        public FramePayload payload;
        public byte[] checksum;
        /**
         * Maps each command to the payload class that parse creates by reflection through its
         * no-argument constructor. A command without an entry leaves the payload unassigned.
         */
        public static Map<Command, Class<? extends FramePayload>> payloadClassByCommand;

        static {
            payloadClassByCommand = new HashMap<>();
            payloadClassByCommand.put(Command.SETTING, SettingPayload.class);
            payloadClassByCommand.put(Command.UPGRADE, UpgradePayload.class);
            payloadClassByCommand.put(Command.WALLET, TypedBytes.class);
            payloadClassByCommand.put(Command.FLASH, FlashPayload.class);
            payloadClassByCommand.put(Command.CHECK, CheckPayload.class);
        }

        public PacketParser() {
        }

        public static byte getType(PacketParser packetParser) {
            return packetParser.type;
        }

        public static Command getCommand(PacketParser packetParser) {
            return packetParser.command;
        }

        public static int getLength(PacketParser packetParser) {
            return packetParser.length;
        }

        public static FramePayload getPayload(PacketParser packetParser) {
            return packetParser.payload;
        }

        public static byte[] getChecksum(PacketParser packetParser) {
            return packetParser.checksum;
        }

        public CommandPacket parse(byte[] data) {
            // Four bytes are the minimum needed to read the type, length and command.
            if (data == null || data.length < 4) {
                throw new IllegalArgumentException("Invalid packet, too short");
            }
            type = data[0];
            length = LengthCodec.decode(new byte[]{data[1], data[2]});
            command = Command.valueOf(data[3]);
            // Example: length 8 with an 11-byte frame passes both tests and copies bytes 4 to 8,
            // which is length minus 3 payload bytes. Any exception while creating or parsing the
            // payload is printed, and this.payload is then left unassigned.
            if (length > 3 && length + 4 - 2 <= data.length) {
                //payload exists
                Class<? extends FramePayload> payloadClass = payloadClassByCommand.get(command);
                if (payloadClass != null) {
                    try {
                        FramePayload payload = payloadClass.newInstance();
                        byte[] pd = Arrays.copyOfRange(data, 4, length + 4 - 3);
                        payload.parse(pd);
                        this.payload = payload;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The checksum always comes from the last two bytes of data, whatever the decoded
            // length says.
            checksum = Arrays.copyOfRange(data, data.length - 2, data.length);
            return new CommandPacket(this);
        }
    }
}
