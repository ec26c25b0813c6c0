package com.melrofen.lib.ble.exception;

public class BleConnectionUnableException extends Exception {
    public BleConnectionUnableException() {
        super("No usable connection to the device.");
    }
}
