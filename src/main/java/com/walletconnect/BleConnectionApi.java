package com.walletconnect;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.melrofen.lib.ble.exception.BleConnectConflictException;
import com.melrofen.lib.ble.exception.BleConnectTimeOutException;

/**
 * Contract for one BLE device link. Connecting may fail with a conflict or a timeout, and commands
 * are sent as request/response pairs.
 */
public interface BleConnectionApi {
    boolean isConnected();

    boolean connect(BluetoothDevice device) throws BleConnectConflictException, BleConnectTimeOutException;

    boolean isConnectedTo(BluetoothDevice device);

    void disconnect();

    void release();

    BleCommandResponse sendCommand(BleCommandRequest request);

    void addListener(BleConnectionListener listener);

    void removeListener(BleConnectionListener listener);

    boolean isBluetoothReady(Context context);
}
