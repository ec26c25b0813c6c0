package com.walletconnect;

/**
 * Adds a raw byte delivery call and a completion call to TrezorReplyCallbacks.
 */
public interface RawDataListener extends TrezorReplyCallbacks {
    void onData(byte[] data);
    void onDone();
}
