package com.melrofen.lib.ble.model;

/**
 * The command byte of a frame exchanged with the device.
 */
public enum Command {
    SETTING((byte) 0x01),
    UPGRADE((byte) 0x02),
    WALLET((byte) 0x03),
    FLASH((byte) 0x04),
    CHECK((byte) 0x05);

    private final byte value;

    Command(byte value) {
        this.value = value;
    }

    public byte toByte() {
        return value;
    }

    /**
     * Unknown bytes give null.
     */
    public static Command valueOf(byte value) {
        for (Command command : values()) {
            if (command.value == value) {
                return command;
            }
        }
        return null;
    }
}
