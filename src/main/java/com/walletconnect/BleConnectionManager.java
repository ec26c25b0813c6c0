/*
 * Manages a Bluetooth LE link by binding to BithdWatchConnectService and delegating to the
 * BleConnection that its binder provides. Until isBluetoothReady has obtained that connection,
 * listener calls do nothing and connect returns false. After that, connect records the device that
 * the name, address and prefix checks read. getInstance hands out a static shared instance, and
 * release drops the binding and clears that instance, so the next getInstance builds a fresh
 * manager.
 */
package com.walletconnect;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.melrofen.lib.ble.connection.BithdWatchConnectService;
import com.melrofen.lib.ble.exception.BleConnectConflictException;
import com.melrofen.lib.ble.exception.BleConnectTimeOutException;
import com.melrofen.lib.client.requests.CommandRequest;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BleConnectionManager implements BleConnectionApi {

    public static final String TAG = "se1";
    public static String getTag() {
        return TAG;
    }
    /**
     * Shared instance; connect sets it back to this object on success, and release clears it to
     * null.
     */
    public static BleConnectionManager instance = null;

    public static BleConnectionManager getInstance() {
        if (instance == null) {
            instance = new BleConnectionManager();
        }
        return instance;
    }

    public BluetoothDevice device;
    public BleConnection bleConnection;
    public Context context;
    public ServiceConnection serviceConnection;

    /**
     * A listener added before a connection exists is dropped, not kept for later.
     */
    @Override
    public void addListener(PlaceholderMarker listener) {
        if (bleConnection != null) {
            bleConnection.addListener(listener);
        }
    }

    @Override
    public void disconnect() {
        if (bleConnection != null) {
            bleConnection.disconnect();
        } else {
            AppLog.warn(TAG, "mBleConnection is null.");
        }
    }

    /**
     * The device is stored only on success, so a failed attempt leaves the previously recorded
     * device in place. Success also makes this object the shared instance again, which matters
     * after release has cleared it.
     */
    @Override
    public boolean connect(BluetoothDevice device)
            throws BleConnectConflictException,
            BleConnectTimeOutException {
        if (bleConnection == null) {
            AppLog.error(TAG, "bleconnection is null");
            return false;
        }
        boolean isSuccess = bleConnection.connect(device);
        if (isSuccess) {
            this.device = device;
            instance = this;
        }
        return isSuccess;
    }

    @Override
    public void removeListener(PlaceholderMarker listener) {
        if (bleConnection != null) {
            bleConnection.removeListener(listener);
        }
    }

    /**
     * Compares names, not addresses: two devices sharing a non-empty name count as a match. A
     * missing device or an empty name on either side gives false.
     */
    @Override
    public boolean isConnectedTo(BluetoothDevice device) {
        if (this.device == null || device == null) {
            return false;
        }
        String desDeviceName = device.getName();
        String currentName = this.device.getName();
        if (TextUtils.isEmpty(desDeviceName) || TextUtils.isEmpty(currentName)) {
            return false;
        }
        return currentName.equals(desDeviceName);
    }

    /**
     * CommandRequest.release runs only after sendCommand returns normally; if sending throws, the
     * request is not released here.
     */
    @Override
    public CommandReply sendCommand(CommandRequest request) {
        CommandReply response = bleConnection.sendCommand(request);
        request.release();
        return response;
    }

    @Override
    public boolean isBluetoothReady(Context context) {
        // The same context reuses the existing binding once it has delivered a connection.
        // Otherwise the old one is unbound before binding again.
        if (serviceConnection != null) {
            if (this.context.equals(context) && bleConnection != null) {
                return true;
            }
            this.context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        this.context = context;
        // The queue holds one result and rejects null elements, so each callback wraps its outcome
        // in a ConnectionHolder. A disconnect callback posts an empty holder, which ends the wait
        // with a null connection.
        final ArrayBlockingQueue<ConnectionHolder> connectionQueue = new ArrayBlockingQueue<>(1);
        final Intent intent = new Intent(context, BithdWatchConnectService.class);
        context.bindService(intent, serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder must implement BleConnection, or this cast throws inside the
                // callback.
                connectionQueue.add(new ConnectionHolder().setConnection((BleConnection) service));
                AppLog.debug(getTag(), "bind service success");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                connectionQueue.add(new ConnectionHolder());
                AppLog.debug(getTag(), "bind service failed");
            }
        }, Context.BIND_AUTO_CREATE);
        // poll blocks the calling thread for up to one minute. ServiceConnection callbacks are
        // delivered on the main thread, so this method has to run on another thread for a result
        // to arrive in time.
        try {
            // poll returns null when the service did not report back within the timeout
            ConnectionHolder holder = connectionQueue.poll(1, TimeUnit.MINUTES);
            bleConnection = holder != null ? holder.connection : null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bleConnection != null;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean isConnected() {
        return bleConnection != null && bleConnection.isConnected();
    }

    public String getDeviceName() {
        if (device != null) {
            return device.getName();
        }
        return "";
    }

    /**
     * Adds one to the last octet only, wrapping FF to 00 with no carry into earlier octets. For
     * example, "00:11:22:33:44:5A" parses 5A as 90, adds one to get 91, formats that as "5b",
     * upper-cases it to "5B" and rejoins to "00:11:22:33:44:5B".
     */
    public String getNextAddress() {
        if (getAddress() == null) return "";
        String[] strs = getAddress().split(":");
        StringBuffer sb = new StringBuffer();
        Integer hex = Integer.parseInt(strs[strs.length - 1], 16);
        strs[strs.length - 1] = String.format("%02x", (hex + 1) & 0xFF).toUpperCase();
        for (int i = 0; i < strs.length; i++) {
            sb.append(strs[i] + ":");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * True only when the stored device name, once lower-cased, begins with the fixed prefix, so
     * the prefix matches in any letter case.
     */
    public boolean isRazorDevice() {
        if(device == null) return false;

        String name = device.getName();
        if(TextUtils.isEmpty(name)) return false;

        if(name.toLowerCase().startsWith("razor") == true) {
            return true;
        }
        return false;
    }

    /**
     * device is left as it was, but with instance cleared the next getInstance returns a new
     * manager that has no device.
     */
    @Override
    public void release() {
        if (serviceConnection != null && context != null) {
            context.unbindService(serviceConnection);
        }
        context = null;
        bleConnection = null;
        serviceConnection = null;
        instance = null;
    }

    public class ConnectionHolder {
        public BleConnection connection;

        public ConnectionHolder setConnection(BleConnection connection) {
            this.connection = connection;
            return this;
        }
    }

}
