package com.melrofen.lib.ble.connection;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.melrofen.lib.BithdLog;
import com.melrofen.lib.ble.exception.BleConnectConflictException;
import com.melrofen.lib.ble.exception.BleConnectTimeOutException;
import com.melrofen.lib.client.requests.CommandRequest;
import com.walletconnect.BleConnection;
import com.walletconnect.BleUuids;
import com.walletconnect.FrameCodec;
import com.walletconnect.CommandReply;
import com.walletconnect.PlaceholderMarker;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Bound service holding the GATT link to the watch. Its binder is the BleConnection that
 * BleConnectionManager uses: requests go out as the data frames of FrameCodec (at most 20 bytes
 * each) on the device's write-and-notify characteristic, and the notifications are joined into
 * one answer frame.
 */
public class BithdWatchConnectService extends Service {
    public static final int CONNECT_TIMEOUT_SECONDS = 15;
    public static final int ANSWER_TIMEOUT_SECONDS = 60;
    public static final int CHUNK_SIZE = 20;
    /**
     * The standard Client Characteristic Configuration descriptor.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final WatchConnection connection = new WatchConnection();

    @Override
    public IBinder onBind(Intent intent) {
        return connection;
    }

    @Override
    public void onDestroy() {
        connection.disconnect();
        super.onDestroy();
    }

    public class WatchConnection extends Binder implements BleConnection {
        private final List<PlaceholderMarker> listeners = new CopyOnWriteArrayList<>();
        private final LinkedBlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private BluetoothGatt gatt;
        private BluetoothDevice device;
        private BluetoothGattCharacteristic channel;
        private CountDownLatch ready;
        private volatile boolean connected;
        private volatile Semaphore writeSlot = new Semaphore(1);

        private final BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else {
                    connected = false;
                    channel = null;
                    release(ready);
                    writeSlot.release();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                channel = findChannel(g);
                if (channel != null) {
                    BleUuids.remember(g.getDevice(), channel);
                    g.setCharacteristicNotification(channel, true);
                    BluetoothGattDescriptor config = channel.getDescriptor(CLIENT_CONFIG);
                    if (config != null) {
                        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        Semaphore slot = writeSlot;
                        boolean held = slot.tryAcquire();
                        if (!g.writeDescriptor(config) && held) {
                            slot.release();
                        }
                    }
                    connected = true;
                }
                release(ready);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                onChunk(characteristic.getValue());
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                writeSlot.release();
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                writeSlot.release();
            }
        };

        @Override
        public synchronized boolean connect(BluetoothDevice target) throws BleConnectConflictException, BleConnectTimeOutException {
            if (connected && device != null) {
                if (device.getAddress().equals(target.getAddress())) {
                    return true;
                }
                throw new BleConnectConflictException();
            }
            closeGatt();
            ready = new CountDownLatch(1);
            writeSlot = new Semaphore(1);
            device = target;
            gatt = target.connectGatt(BithdWatchConnectService.this, false, callback);
            try {
                if (!ready.await(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    closeGatt();
                    throw new BleConnectTimeOutException();
                }
            } catch (InterruptedException e) {
                closeGatt();
                return false;
            }
            if (!connected) {
                closeGatt();
            }
            return connected;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public synchronized void disconnect() {
            closeGatt();
        }

        @Override
        public synchronized CommandReply sendCommand(CommandRequest request) {
            BluetoothGattCharacteristic current = channel;
            if (!connected || current == null || request.getData() == null) {
                return null;
            }
            answers.clear();
            synchronized (pending) {
                pending.reset();
            }
            byte[] frame = request.toByteArray();
            BithdLog.logSend(request.getCommand() + " " + frame.length + " bytes");
            FrameCodec frames = FrameCodec.encode(frame);
            Semaphore slot = writeSlot;
            while (frames.hasNext()) {
                try {
                    if (!slot.tryAcquire(ANSWER_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                        return null;
                    }
                } catch (InterruptedException e) {
                    return null;
                }
                current.setValue(frames.next().toByteArray());
                if (!gatt.writeCharacteristic(current)) {
                    slot.release();
                    return null;
                }
            }
            try {
                byte[] answer = answers.poll(ANSWER_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                BithdLog.logReceive(answer == null ? "no answer" : answer.length + " bytes");
                return answer == null ? null : CommandRequest.Session.parse(answer);
            } catch (InterruptedException e) {
                return null;
            }
        }

        @Override
        public void addListener(PlaceholderMarker listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(PlaceholderMarker listener) {
            listeners.remove(listener);
        }

        private void onChunk(byte[] chunk) {
            if (chunk == null) {
                return;
            }
            synchronized (pending) {
                pending.write(chunk, 0, chunk.length);
                byte[] frame = pending.toByteArray();
                if (CommandRequest.Session.parse(frame) != null) {
                    pending.reset();
                    answers.add(frame);
                }
            }
        }

        private void closeGatt() {
            connected = false;
            channel = null;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
        }
    }

    /**
     * The device's command channel is the characteristic that can both be written and notify.
     */
    static BluetoothGattCharacteristic findChannel(BluetoothGatt gatt) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                boolean writable = (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
                if (writable && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    private static void release(CountDownLatch latch) {
        if (latch != null) {
            latch.countDown();
        }
    }
}
