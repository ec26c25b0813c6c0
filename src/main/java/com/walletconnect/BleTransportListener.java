package com.walletconnect;

/**
 * Gets what the device's characteristic notifies; the writer also sends its next frame on demand
 * and the receiving channel is told when a transfer stops.
 */
public interface BleTransportListener {
    void onDataReceived(byte[] data);

    default void writeNextFrame() {
    }

    default void stop() {
    }
}
