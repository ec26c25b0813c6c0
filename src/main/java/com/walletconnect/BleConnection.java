package com.walletconnect;

import android.bluetooth.BluetoothDevice;

import com.melrofen.lib.ble.exception.BleConnectConflictException;
import com.melrofen.lib.ble.exception.BleConnectTimeOutException;
import com.melrofen.lib.client.requests.CommandRequest;

/**
 * The link to one device, as the bound connection service hands it out.
 */
public interface BleConnection {
    boolean isConnected();

    boolean connect(BluetoothDevice device) throws BleConnectConflictException, BleConnectTimeOutException;

    void disconnect();

    /**
     * Blocks until the device answers; null when it does not.
     */
    CommandReply sendCommand(CommandRequest request);

    void addListener(PlaceholderMarker listener);

    void removeListener(PlaceholderMarker listener);
}
