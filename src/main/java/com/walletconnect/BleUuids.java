package com.walletconnect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service and characteristic of a device's command channel, as found when its services were
 * discovered (the device's fixed UUIDs aren't known here). Unknown devices give null UUIDs, so
 * the writers find no service and report no usable connection.
 */
public class BleUuids {
    public static final Map<String, BleUuids> BY_ADDRESS = new ConcurrentHashMap<>();

    public final UUID serviceUuid;
    public final UUID characteristicUuid;

    public BleUuids(UUID serviceUuid, UUID characteristicUuid) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    public static void remember(BluetoothDevice device, BluetoothGattCharacteristic channel) {
        BY_ADDRESS.put(device.getAddress(), new BleUuids(channel.getService().getUuid(), channel.getUuid()));
    }

    public static BleUuids forDevice(BluetoothDevice device) {
        BleUuids uuids = device == null ? null : BY_ADDRESS.get(device.getAddress());
        return uuids != null ? uuids : new BleUuids(null, null);
    }
}
