package com.melrofen.lib.ble.exception;

public class BleConnectTimeOutException extends Exception {
    public BleConnectTimeOutException() {
        super("The device did not answer in time.");
    }
}
