package com.walletconnect;

/**
 * Adds a raw byte delivery call and a completion call to TrezorCallbacks2.
 */
public interface RawDataListener extends TrezorCallbacks2 {
    void onData(byte[] data);
    void onDone();
}
