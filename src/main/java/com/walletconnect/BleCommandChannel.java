/*
 * Handles incoming BLE data for a shared channel. onDataReceived feeds chunks to a FrameParser,
 * writes an ack when the parser reports a complete frame, and otherwise runs an AckRetryThread
 * that resends pending acks once a second. stop logs the parser's raw bytes, parsing them into a
 * CommandPacket that is queued for pollAck callers. setGatt must have supplied a connection before
 * writeAck can send anything.
 */
package com.walletconnect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.melrofen.lib.BithdLog;
import com.melrofen.lib.ble.exception.BleConnectionUnableException;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class BleCommandChannel implements BleTransportListener {
    public static BleCommandChannel INSTANCE = new BleCommandChannel();

    public BluetoothGatt gatt;
    public FrameParser parser;
    public AckRetryThread retryThread;
    public LinkedBlockingDeque<CommandPacket> ackQueue;

    public BleCommandChannel() {
        ackQueue = new LinkedBlockingDeque<>();
        parser = new FrameParser();
        retryThread = new AckRetryThread();
    }

    public static BleCommandChannel getInstance() {
        return INSTANCE;
    }

    @Override
    public void stop() {
        logPacket(parser.getRawBytes());
        if (retryThread != null)
            retryThread.stopRetry();
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Frames recognised as acks are dropped before they reach the parser.
        if (AckPacket.isAckFrame(data)) {
            return;
        }
        parser.feed(data);
        AckPacket ack = parser.takeAck();
        if (parser.isComplete()) {
            if (ack.isEmpty()) {
                try {
                    writeAck(ack);
                } catch (BleConnectionUnableException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Incomplete data restarts the wait. A live retry thread has its count reset and its
            // sleep interrupted; a finished one is replaced, since a Java Thread can be started
            // only once.
            if (retryThread.isAlive()) {
                retryThread.resetAndInterrupt();
            } else {
                retryThread = new AckRetryThread();
                retryThread.startRetry();
            }
        }

    }

    public void clear() {
        ackQueue.clear();
        parser.reset();
    }

    public final void logPacket(byte[] raw) {
        // Null or empty input is ignored. The packet is queued even when its checksum fails; only
        // the log line differs.
        if (raw != null && raw.length != 0) {
            CommandPacket packet = FrameCodec.parseCommand(raw);
            ackQueue.add(packet);
            String logLine;
            if (packet.verifyChecksum()) {
                FramePayload payload = packet.getPayload();
                logLine = "num=" + packet.getType() + "; size:" + packet.getLength() + "; command=" + packet.getCommand()
                        + "; data:" + (payload == null ? "null" : CoinUtils.toHexString(payload.getBytes()));
            } else {
                logLine = "crc check error." + CoinUtils.toHexString(raw);
            }

            BithdLog.logReceive(logLine);
        }
    }

    public CommandPacket pollAck(int timeout) {
        CommandPacket p = null;
        try {
            // Waits up to timeout seconds and returns null on timeout or interruption. The return
            // in finally also discards any exception.
            p = ackQueue.poll(timeout, TimeUnit.SECONDS);
            BithdLog.logReceive("<<< recv: result=" + (p == null));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            return p;
        }
    }

    public final void reportRecvFailed() {
        AppLog.log("recvFailed");
    }


    public class AckRetryThread extends Thread {
        public volatile int retryCount = 0;
        public volatile boolean running = true;

        public void stopRetry() {
            running = false;
            interrupt();
        }

        public void resetAndInterrupt() {
            retryCount = 0;
            interrupt();
        }

        public void startRetry() {
            retryCount = 0;
            running = true;
            start();
        }

        @Override
        public void run() {
            // Makes at most three attempts, one per second. An interrupt from resetAndInterrupt
            // skips an attempt after the count is reset; after stopRetry's interrupt, the running
            // check breaks the loop.
            while (retryCount < 3) {
                if (!running)
                    break;
                try {
                    Thread.sleep(1 * 1000);
                } catch (InterruptedException e) {
                    continue;
                }
                AckPacket ack = parser.takeAck();
                // When the taken ack is empty, the thread sends the default ack and ends.
                if (ack.isEmpty()) {
                    sendDefaultAck();
                    return;
                } else {
                    try {
                        writeAck(ack);
                    } catch (BleConnectionUnableException e) {
                        e.printStackTrace();
                    }
                    retryCount++;
                }
            }

            // Reached after three writes if not stopped: waits 100 ms once more, then sends the
            // default ack or reports the failure.
            if (running) {
                // timeout.
                try {
                    Thread.sleep(1 * 100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    AppLog.warn("timeout thread interrupted!");
                    return;
                }
                if (parser.takeAck().isEmpty()) {
                    sendDefaultAck();
                } else {
                    reportRecvFailed();
                }
            }
        }
    }

    public void writeAck(AckPacket ack) throws BleConnectionUnableException {
        BluetoothGattService service;
        BluetoothGattCharacteristic txChar;

        // Service and characteristic UUIDs are chosen per device. A missing gatt, service or
        // characteristic throws.
        if (gatt != null && (service = gatt.getService(BleUuids.forDevice(gatt.getDevice()).serviceUuid)) != null &&
                (txChar = service.getCharacteristic(BleUuids.forDevice(gatt.getDevice()).characteristicUuid)) != null) {
            BithdLog.logSend("-->: ACK " + CoinUtils.toHexString(ack.toByteArray()));
            txChar.setValue(ack.toByteArray());
            // Tries the write up to three times, 10 ms apart. If all three fail, the method
            // returns without an error.
            for (int i = 0; i < 3; ++i) {
                if (gatt.writeCharacteristic(txChar))
                    break;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            throw new BleConnectionUnableException();
        }
    }

    public final void sendDefaultAck() {
        try {
            writeAck(AckPacket.createDefault());
        } catch (BleConnectionUnableException e) {
            e.printStackTrace();
        }
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void restartRetry() {
        // Creates a new thread only when none is running.
        if (!retryThread.isAlive()) {
            retryThread = new AckRetryThread();
            retryThread.startRetry();
        }
    }


}
