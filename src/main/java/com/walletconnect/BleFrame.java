package com.walletconnect;

/**
 * One write on the device's characteristic, at most MAX_SIZE bytes (the chunk size of
 * BithdWatchConnectService).
 */
public abstract class BleFrame implements ByteEncodable {
    public static final int MAX_SIZE = 20;
}
