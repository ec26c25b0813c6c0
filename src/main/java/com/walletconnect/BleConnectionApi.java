/*
 * Contract for a Bluetooth LE device link: connecting and querying connection state, sending a
 * CommandRequest for a CommandReply, managing listeners, releasing resources and checking
 * Bluetooth readiness.
 */
package com.walletconnect;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.melrofen.lib.ble.exception.BleConnectConflictException;
import com.melrofen.lib.ble.exception.BleConnectTimeOutException;
import com.melrofen.lib.client.requests.CommandRequest;

public interface BleConnectionApi {
    boolean isConnected();

    /**
     * Failure may surface as a conflict or timeout exception as well as a false result.
     */
    boolean connect(BluetoothDevice device) throws BleConnectConflictException, BleConnectTimeOutException;

    boolean isConnectedTo(BluetoothDevice device);

    void disconnect();

    void release();

    CommandReply sendCommand(CommandRequest request);

    void addListener(PlaceholderMarker listener);

    void removeListener(PlaceholderMarker listener);

    boolean isBluetoothReady(Context context);
}
