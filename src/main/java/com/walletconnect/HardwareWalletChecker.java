package com.walletconnect;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * The hardware wallet link as the screens see it: whether the Bluetooth device is connected, and
 * keeping the connection service bound while a screen of a hardware-wallet account is open.
 */
public class HardwareWalletChecker {
    private static WeakReference<Activity> attached;

    public static synchronized void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public static synchronized void detach(Activity activity) {
        if (attached != null && attached.get() == activity) {
            attached = null;
        }
    }

    /** Binds the connection service for the attached screen, off the main thread (it can block). */
    public static void check() {
        final Activity activity;
        synchronized (HardwareWalletChecker.class) {
            activity = attached == null ? null : attached.get();
        }
        if (activity == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                BleConnectionManager.getInstance().isBluetoothReady(activity.getApplicationContext());
            }
        }).start();
    }

    public static boolean isConnected() {
        return BleConnectionManager.getInstance().isConnected();
    }

    /** The device can sign now: it is connected. */
    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isReady() {
        return isConnected();
    }

    /**
     * Connects to the device off the main thread (binding the service and the link can block);
     * then onConnected or onFailed runs on the main thread.
     */
    public static void connect(final BluetoothDevice device, final Runnable onConnected, final Runnable onFailed) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected;
                try {
                    BleConnectionManager manager = BleConnectionManager.getInstance();
                    connected = manager.isBluetoothReady(AppContext.context) && manager.connect(device);
                } catch (Exception e) {
                    connected = false;
                }
                new Handler(Looper.getMainLooper()).post(connected ? onConnected : onFailed);
            }
        }).start();
    }

    public static void disconnect() {
        BleConnectionManager.getInstance().disconnect();
    }

    /** The Bluetooth permissions needed to find and talk to the device are granted. */
    public static boolean hasPermissions() {
        String[] permissions = Build.VERSION.SDK_INT >= 31
                ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContext.context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
