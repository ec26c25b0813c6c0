/*
 * Sends one BleCommand to a BLE device as a run of frames and resends the frames the device
 * reports lost. refillQueue encodes the payload with FrameCodec and fills writeQueue. Each
 * writeNextFrame or sendNext call writes one polled frame. When an incoming ack is not complete,
 * the queue is replaced by the frames for its lost indexes, and the first of them is written.
 * refillQueue has to run before the first ack, because enqueueFrames reads the codec that
 * refillQueue creates.
 */
package com.walletconnect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.melrofen.lib.BithdLog;
import com.melrofen.lib.ble.exception.BleConnectionUnableException;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class BleCommandWriter implements BleTransportListener {
    public LinkedBlockingDeque<BleFrame> writeQueue = new LinkedBlockingDeque<>();
    public BleCommand payload;
    public FrameCodec codec;
    public BluetoothGatt gatt;

    public BleCommandWriter(BleCommand payload, BluetoothGatt gatt) {
        this.payload = payload;
        this.gatt = gatt;
    }

    @Override
    public void writeNextFrame() {
        try {
            BleFrame frame = writeQueue.poll();
            if (frame != null) {
                writeCommand(frame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDataReceived(byte[] priData) {
        // Data that is not an ack is ignored, and so is a complete ack.
        if (AckPacket.isAck(priData)) {
            AckPacket packet = AckPacket.parse(priData);
            if (!packet.isComplete()) {
                enqueueFrames(packet);
                sendNext();
            }
        }
    }

    public void refillQueue() {
        writeQueue.clear();
        codec = FrameCodec.encode(payload.toByteArray());
        while (codec.hasNext()) {
            BleFrame frame = codec.next();
            writeQueue.add(frame);
        }
    }

    public void enqueueFrames(AckPacket packet) {
        // Clearing first drops any frames still waiting, so only the reported lost frames are
        // sent.
        writeQueue.clear();
        Queue<BleDataFrame> clearQueue = codec.framesFor(packet.getLostIndexes());
        writeQueue.addAll(clearQueue);
    }

    /**
     * Throws only when the gatt, the service or the characteristic is missing. If the stack
     * refuses the write three times, 10ms apart, the method returns without an error.
     */
    public void writeCommand(BleFrame command) throws BleConnectionUnableException {
        if (gatt != null) {
            BluetoothGattService service = gatt.getService(BleUuids.forDevice(gatt.getDevice()).serviceUuid);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.forDevice(gatt.getDevice()).characteristicUuid);
                if (characteristic != null) {
                    BithdLog.debug("==>: " + HexCodec.encode(command.toByteArray()));
                    characteristic.setValue(command.toByteArray());
                    for (int i = 0; i < 3; i++) {
                        boolean success = gatt.writeCharacteristic(characteristic);
                        if (success) {
                            return;
                        }
                        try {
                            Thread.sleep(10L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            }
        }
        throw new BleConnectionUnableException();
    }

    public void sendNext() {
        writeNextFrame();
    }
}
