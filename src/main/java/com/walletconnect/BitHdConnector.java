/*
 * Reconnects the current wallet account to its hardware device over Bluetooth, using the activity
 * it is built with. connect shows a prompt, and startScan then gets location permission and an
 * enabled adapter, registers receivers and starts discovery. deviceFoundReceiver matches found
 * devices by name and hands the first match to connectToDevice. Once the device is bonded,
 * enterWallet opens a command session, FeaturesHandler checks the features reply, and verifyToken
 * compares the device token with the account's before marking the account connected and calling
 * the listener. Failures end in one of the dialogs, and the connecting and receiverRegistered
 * flags keep a connection attempt and the receiver registration from happening twice.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import com.melrofen.R;
import com.melrofen.activity.MainActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

public class BitHdConnector {

    /**
     * Discovery wrapper; as an inner class it uses the outer activity for its permission checks.
     */
    public BluetoothScanner scanner = new BluetoothScanner();
    public WalletManager walletManager = WalletManager.getInstance();
    /**
     * Host screen for dialogs, progress messages and receivers; release clears it.
     */
    public BaseDialogActivity activity;
    /**
     * True from connectToDevice until the next startScan; it blocks a second connect and keeps the
     * end of discovery from reporting the device as not found.
     */
    public boolean connecting = false;
    /**
     * Guards both register and unregister, so each receiver is registered at most once and is
     * never unregistered while unregistered, which the platform rejects with an exception.
     */
    public boolean receiverRegistered = false;
    public ReconnectListener listener;
    /**
     * On the home screen the dialogs' cancel and confirm paths leave the activity open instead of
     * finishing it.
     */
    public boolean isHomeActivity;

    public CommandPresenter commandPresenter;
    public TrezorSession trezorSession;

    /**
     * Reconnect dialog, built once and reused so repeated failures don't stack copies;
     * connectToDevice dismisses it when the device is bonded.
     */
    public ConfirmDialog alertDialog;

    public BitHdConnector(BaseDialogActivity activity) {
        this.activity = activity;
        isHomeActivity = activity instanceof MainActivity;
    }

    /**
     * Turns local connection-progress broadcasts into progress text; any other action is ignored.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.melrofen.bithd.broadcast.ble.connected":
                    activity.updateProgressMessage(R.string.bithd_connect_find_service);
                    break;
                case "com.melrofen.bithd.broadcast.service.enable":
                    activity.updateProgressMessage(R.string.bithd_connect_config);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Drives the scan: a match on ACTION_FOUND starts the connection, the end of discovery without
     * a connection reports not found, bond changes decide between entering the wallet and
     * retrying, and the adapter turning on restarts the scan.
     */
    public BroadcastReceiver deviceFoundReceiver = new BroadcastReceiver() {

        // Compares the suffix after "bithd"/"razor" in the device name with the current account's device name
        private boolean matchesDevice(BluetoothDevice device) {
            if (device == null) {
                return false;
            }
            // From API 31 reading the device name needs BLUETOOTH_CONNECT; without it no device
            // matches.
            if (Build.VERSION.SDK_INT > 30) {
                boolean enable = ContextCompat.checkSelfPermission(activity, "android.permission" +
                        ".BLUETOOTH_CONNECT") == 0;
                if (!enable) return false;
            }
            String deviceName = device.getName();
            if (deviceName == null) {
                return false;
            }
            String scanDevice;
            deviceName = deviceName.toLowerCase();
            if (deviceName.startsWith("bithd")) {
                // The name starts with the prefix, so split gives an empty first piece and index 1
                // is the text after it: the prefix followed by "1234" gives "1234".
                scanDevice = deviceName.split("bithd", -1)[1];
            } else if (deviceName.startsWith("razor")) {
                scanDevice = deviceName.split("razor", -1)[1];
            } else {
                return false;
            }
            // The account name is reduced the same way: the text from "#" on is dropped and the
            // prefix removed, so an account named prefix plus "1234#2" becomes "1234" and matches
            // a device named prefix plus "1234"; both sides are lowercased, so case doesn't
            // matter.
            String name = WalletManager.getInstance().getCurrentName().toLowerCase();
            if (name.contains("#")) {
                name = name.split("#")[0];
            }
            if (name.contains("bithd")) {
                name = name.split("bithd", -1)[1];
            }
            if (name.contains("razor")) {
                name = name.split("razor", -1)[1];
            }
            return scanDevice.equals(name);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (matchesDevice(device)) {
                    // Discovery is cancelled before connecting. The DISCOVERY_FINISHED broadcast
                    // this causes is handled after this onReceive returns, when connecting is
                    // already true, so it does not show the not-found dialog.
                    scanner.setDiscovery(false);
                    connectToDevice(device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // With connecting still false, discovery ran out without finding a matching
                // device.
                if (!connecting) {
                    unregisterReceivers();
                    activity.dismissProgressDialog();
                    showNotFoundDialog();
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // Without BLUETOOTH_CONNECT on API 31+ the bond state can't be read, so the
                // attempt is treated as failed.
                if (Build.VERSION.SDK_INT > 30) {
                    boolean enable = ContextCompat.checkSelfPermission(activity, "android.permission" +
                            ".BLUETOOTH_CONNECT") == 0;
                    if (!enable) {
                        unregisterReceivers();
                        showReconnectDialog();
                        return;
                    }
                }
                BluetoothDevice device =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    unregisterReceivers();
                    showReconnectDialog();
                } else {
                    // BOND_BONDING matches neither branch, so the receiver waits for the next
                    // bond-state broadcast.
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        unregisterReceivers();
                        enterWallet();
                    } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        unregisterReceivers();
                        showReconnectDialog();
                    }
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The STATE_OFF default means a missing extra is ignored. STATE_ON follows the
                // enable request made by startScan, which registered these receivers first, and
                // restarts the scan.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        startScan();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Builds the dialog only once: confirm rescans, and cancel finishes the activity unless it is
     * the home screen. The isAdded check keeps a dialog that is already showing from being added
     * again.
     */
    public final void showReconnectDialog() {
        if (alertDialog == null) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.messageRes(R.string.bithd_reconnect_error_retry);
            builder.confirmText(activity.getString(R.string.ok));
            builder.cancelText(activity.getString(R.string.cancel));
            alertDialog = builder.build();
            alertDialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    startScan();
                }
            });
            alertDialog.setOnCancelListener(new Runnable() {

                @Override
                public void run() {
                    if (!isHomeActivity) {

                        activity.finish();
                    }
                }
            });
            alertDialog.setCancelEnabled(false);
        }
        if (!alertDialog.isAdded()) {

            alertDialog.showDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Built fresh on each call; its single button finishes the activity unless it is the home
     * screen.
     */
    public final void showNotFoundDialog() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.bithd_reconnect_error_notfound);
        builder.confirmText(activity.getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                if (!isHomeActivity) {
                    activity.finish();
                }
            }
        });
        dialog.setCancelEnabled(false);
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Shown when location permission is still refused after the request made by startScan.
     */
    public final void showLocationDialog() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.bithd_reconnect_error_location);
        builder.confirmText(activity.getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                if (!isHomeActivity) {

                    activity.finish();
                }
            }
        });
        dialog.setCancelEnabled(false);

        dialog.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Confirm disconnects the device, switches the current account through WalletManager and
     * starts the main activity with FLAG_ACTIVITY_CLEAR_TOP and extras asking it to switch account
     * and open the account manager; a non-home activity is finished first.
     */
    public final void showTokenInvalidDialog() {

        activity.dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.bithd_reconnect_error_token_invalid);
        builder.confirmText(activity.getString(R.string.ok));
        ConfirmDialog dialog = builder.build();

        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                HardwareWalletChecker.disconnect();
                CoinThemes.logMessage(activity, Coin.BTC.getCode());
                WalletManager.getInstance().selectMelrofenAccount();
                if (!isHomeActivity) {
                    activity.finish();
                }
                MainActivity_.intentFor(activity)
                        .extra("Extra_switch_account", true)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .extra("Extra_auto_open_account_manager", true)
                        .start();
            }
        });
        dialog.setCancelEnabled(false);

        dialog.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * LocalBroadcastManager.unregisterReceiver removes, in one call, all three filters that
     * stateReceiver was registered with.
     */
    public final void unregisterReceivers() {
        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(stateReceiver);
            activity.unregisterReceiver(deviceFoundReceiver);
        }
    }

    /**
     * Reads the token held by the device and compares it with the current account's token; the
     * protocol flag picks which read call is used, and both callbacks handle the result the same
     * way.
     */
    public final void verifyToken() {
        WalletAccount account = WalletManager.getInstance().getCurrentAccount();
        // With no current account there is nothing to compare, so it is reported as an invalid
        // token.
        if (account == null) {
            showTokenInvalidDialog();
            return;
        }
        activity.showWaitDialogRes(R.string.bithd_connect_read_token);
        if (commandPresenter == null) {
            commandPresenter = new CommandPresenter();
        }
        if (account.isNewProtocol()) {
            commandPresenter.readNewToken(new CommandPresenter.TokenCallback() {
                @Override
                public void onToken(byte[] data, int offset, int length) {
                    activity.dismissProgressDialog();
                    // Decodes data[offset, offset+length) with the platform default charset;
                    // offset 2 and length 4 take bytes 2 to 5.
                    String token = new String(data, offset, length);
                    // Only an exact match marks the account connected and notifies the listener;
                    // any difference leads to the invalid-token dialog.
                    if (WalletManager.getInstance().getCurrentToken().equals(token)) {
                        WalletManager.getInstance().getCurrentAccount().setConnected(true);
                        ToastUtils.show(activity, R.string.bithd_reconnect_ble_success);
                        if (listener != null) {
                            listener.onReconnected();
                        }
                    } else {
                        showTokenInvalidDialog();
                    }
                }
            });
        } else {
            commandPresenter.readToken(new CommandPresenter.TokenCallback() {
                @Override
                public void onToken(byte[] data, int offset, int length) {
                    activity.dismissProgressDialog();
                    String token = new String(data, offset, length);
                    if (WalletManager.getInstance().getCurrentToken().equals(token)) {
                        WalletManager.getInstance().getCurrentAccount().setConnected(true);
                        ToastUtils.show(activity, R.string.bithd_reconnect_ble_success);
                        if (listener != null) {
                            listener.onReconnected();
                        }
                    } else {
                        showTokenInvalidDialog();
                    }
                }
            });
        }
    }

    /**
     * Receives the features read during enterWallet's session step. It closes the command session
     * first, then sends an initialized device on to token verification and reports an
     * uninitialized one as an invalid token.
     */
    public class FeaturesHandler extends FeaturesCallback {

        @Override
        public void onFeatures(TrezorMessage.Features features) {
            commandPresenter.closeSession();
            if (features.getInitialized()) {
                verifyToken();
            } else {

                showTokenInvalidDialog();
            }
        }

    }

    /**
     * Second stage after bonding. The presenter is created lazily and reused, and the session
     * object is bound to one FeaturesHandler for its lifetime. On SUCCESS the device features are
     * read and the flow continues in FeaturesHandler; on FAILED the connection is dropped and a
     * toast is shown.
     */
    public final void enterWallet() {
        activity.showWaitDialogRes(R.string.bithd_connect_enter_wallet);
        if (commandPresenter == null) {
            commandPresenter = new CommandPresenter();
        }
        if (trezorSession == null) {
            trezorSession = new TrezorSession(new FeaturesHandler());
        }
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session,
                                 CommandPresenter.CommandResult commandResult) {
                switch (commandResult) {
                    case SUCCESS:
                        activity.showWaitDialogRes(R.string.bithd_connect_read_info);
                        trezorSession.readFeatures();
                        break;
                    case FAILED:
                        activity.dismissProgressDialog();

                        HardwareWalletChecker.disconnect();

                        ToastUtils.show(activity, R.string.bithd_failed_enter_wallet);
                        break;
                }
            }
        });
    }

    /**
     * 4098 is the request code sent by startScan. Only coarse location is checked, and the result
     * decides between scanning and the location dialog.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4098) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                    .PERMISSION_GRANTED) {
                startScan();
            } else {
                showLocationDialog();
            }
        }
    }

    /**
     * Resets connecting so a new scan can connect again. Without location permission it only
     * requests it and resumes in onPermissionResult. With a disabled adapter it registers the
     * receivers before the enable request, so the STATE_ON broadcast that follows restarts the
     * scan.
     */
    public void startScan() {
        connecting = false;
        // Returns without scanning unless walletManager.isCustomAccount() is true.
        if (!walletManager.isCustomAccount()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 4098);
        } else {
            registerReceivers();
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivity(enableBtIntent);
            } else {
                activity.showWaitDialogRes(R.string.bithd_reconnect_ble_scan);
                scanner.setDiscovery(true);
            }
        }
    }

    public final void registerReceivers() {
        // The filter is built on every call, but it is used only for the first registration, while
        // receiverRegistered is false.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (!receiverRegistered) {
            receiverRegistered = true;
            activity.registerReceiver(deviceFoundReceiver, filter);
            LocalBroadcastManager.getInstance(activity).registerReceiver(stateReceiver, BroadcastIntents.bleConnectedFilter());
            LocalBroadcastManager.getInstance(activity).registerReceiver(stateReceiver, BroadcastIntents.serviceEnableFilter());
            LocalBroadcastManager.getInstance(activity).registerReceiver(stateReceiver, BroadcastIntents.configEnableFilter());
        }
    }

    public final void connectToDevice(final BluetoothDevice device) {
        // Repeated ACTION_FOUND broadcasts for the same device start at most one connection per
        // scan.
        if (connecting) return;
        connecting = true;
        this.activity.updateProgressMessage(R.string.bithd_account_connecting);
        HardwareWalletChecker.connect(device, new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                // Without BLUETOOTH_CONNECT on API 31+ the bond state can't be read, so this
                // success path stops here.
                if (Build.VERSION.SDK_INT > 30) {
                    boolean enable = ContextCompat.checkSelfPermission(activity, "android.permission" +
                            ".BLUETOOTH_CONNECT") == 0;
                    if (!enable) return;
                }
                // If the device is already bonded, the receivers are dropped and the reconnect
                // dialog closed before entering the wallet; otherwise the
                // ACTION_BOND_STATE_CHANGED broadcast decides.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    unregisterReceivers();
                    if (alertDialog != null && alertDialog.isAdded()) {
                        alertDialog.dismiss();
                    }
                    enterWallet();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                unregisterReceivers();
                showReconnectDialog();
            }
        });
    }

    /**
     * setDiscovery(true) starts discovery only when it isn't already running, and false cancels
     * it. On API 31+ the call does nothing without both scan and connect permissions. The adapter
     * is cached on first lookup, which also turns it on if it is off; with no adapter the call
     * returns and the lookup is tried again next time.
     */
    public class BluetoothScanner {

        public BluetoothAdapter adapter;

        public void setDiscovery(boolean start) {
            if (Build.VERSION.SDK_INT > 30) {
                boolean enable = ContextCompat.checkSelfPermission(activity, "android.permission" +
                                ".BLUETOOTH_SCAN") == 0
                        && ContextCompat.checkSelfPermission(activity, "android.permission" +
                        ".BLUETOOTH_CONNECT") == 0;
                if (!enable) return;
            }
            if (adapter == null) {
                adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    return;
                }
                if (!adapter.isEnabled()) {
                    adapter.enable();
                }
            }
            if (start) {
                if (!adapter.isDiscovering()) {
                    adapter.startDiscovery();
                }
            } else {
                adapter.cancelDiscovery();
            }
        }
    }

    public interface ReconnectListener {
        void onReconnected();
    }

    public void setListener(ReconnectListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the activity reference; the dialog, receiver and connection methods all dereference
     * activity, so none of them should run after this.
     */
    public void release() {
        this.activity = null;
    }

    /** Starts a connection to the device: asks, then scans (as the other screens start it). */
    public void connect() {
        showAlertDialog();
    }

    /**
     * Confirm starts the scan; cancel finishes the activity unless it is the home screen.
     */
    public void showAlertDialog() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.bithd_reconnect_alert_tip);
        builder.confirmText(activity.getString(R.string.ok));
        builder.cancelText(activity.getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnCancelListener(new Runnable() {
            @Override
            public void run() {
                if (!isHomeActivity) {

                    activity.finish();
                }
            }
        });
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        });
        dialog.setCancelEnabled(false);
        dialog.showDialog(activity.getSupportFragmentManager());
    }
}
