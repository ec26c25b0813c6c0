package com.walletconnect;

/**
 * A command that BleCommandWriter splits into frames and sends to the device.
 */
public interface BleCommand extends ByteEncodable {
}
