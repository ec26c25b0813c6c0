package com.melrofen.lib.ble.exception;

public class BleConnectConflictException extends Exception {
    public BleConnectConflictException() {
        super("Another device is already connected.");
    }
}
