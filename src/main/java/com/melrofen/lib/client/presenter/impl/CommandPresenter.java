package com.melrofen.lib.client.presenter.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrofen.MelrofenApplication_;
import com.melrofen.lib.BithdLog;
import com.melrofen.lib.ble.model.Command;
import com.melrofen.lib.client.requests.CommandRequest;
import com.walletconnect.BleConnectionManager;
import com.walletconnect.CommandReply;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the link-level commands (wallet session, token, balance, battery, upgrade mode) to the
 * connected device. Each exchange runs off the main thread, one at a time; callbacks arrive on
 * the main thread.
 */
public class CommandPresenter {

    /**
     * Setting operations: the first data byte of a SETTING command.
     */
    public static final byte SETTING_WRITE_TOKEN = 1;
    public static final byte SETTING_READ_TOKEN = 2;
    public static final byte SETTING_READ_NEW_TOKEN = 3;
    public static final byte SETTING_SHOW_BALANCE = 4;

    private static final ExecutorService LINK = Executors.newSingleThreadExecutor();

    public enum CommandResult {
        SUCCESS,
        FAILED,
        DISCONNECTED
    }

    public interface CommandCallback {
        void onResult(CommandRequest.Session session, CommandResult result);
    }

    public interface TokenCallback {
        void onToken(byte[] data, int offset, int length);
    }

    public interface BatteryCallback {
        void onBatteryLevel(byte battery);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    /**
     * reset() moves this on; answers to exchanges started before are not delivered.
     */
    private volatile int generation = 0;

    public CommandPresenter() {
        this(MelrofenApplication_.getInstance());
    }

    public CommandPresenter(Context context) {
        this.context = context;
    }

    public void openSession(CommandCallback callback) {
        send(CommandRequest.ofBoolean(Command.WALLET, true), callback);
    }

    public void closeSession() {
        closeSession(null);
    }

    public void closeSession(CommandCallback callback) {
        send(CommandRequest.ofBoolean(Command.WALLET, false), callback);
    }

    /**
     * Closes the wallet session and opens it again; the callback hears how the opening went.
     */
    public void resetSession(final CommandCallback callback) {
        final int started = generation;
        LINK.execute(new Runnable() {
            @Override
            public void run() {
                exchange(CommandRequest.ofBoolean(Command.WALLET, false));
                deliver(started, CommandRequest.ofBoolean(Command.WALLET, true), callback);
            }
        });
    }

    public void writeToken(byte[] token, CommandCallback callback) {
        send(CommandRequest.ofBytes(Command.SETTING, concat(SETTING_WRITE_TOKEN, token)), callback);
    }

    public void readToken(TokenCallback callback) {
        readToken(SETTING_READ_TOKEN, callback);
    }

    /**
     * Devices paired with the new protocol keep the token in their own slot.
     */
    public void readNewToken(TokenCallback callback) {
        readToken(SETTING_READ_NEW_TOKEN, callback);
    }

    /**
     * A failed read gives an empty token, which matches no stored one.
     */
    private void readToken(byte operation, final TokenCallback callback) {
        send(CommandRequest.ofBytes(Command.SETTING, new byte[]{operation}), new CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandResult result) {
                if (callback == null) {
                    return;
                }
                byte[] data = result == CommandResult.SUCCESS ? session.getData() : new byte[0];
                callback.onToken(data, 0, data.length);
            }
        });
    }

    /**
     * Shows a balance on the device screen: precision(1), name length(1), name (UTF-8), then the
     * balance in base units as a big-endian two's-complement integer.
     */
    public void showBalance(BigInteger balance, String name, int precision) {
        if (balance == null || name == null) {
            return;
        }
        byte[] nameBytes = name.getBytes(Charset.forName("UTF-8"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(SETTING_SHOW_BALANCE);
        out.write(precision);
        out.write(nameBytes.length);
        out.write(nameBytes, 0, nameBytes.length);
        byte[] amount = balance.toByteArray();
        out.write(amount, 0, amount.length);
        send(CommandRequest.ofBytes(Command.SETTING, out.toByteArray()), null);
    }

    /**
     * -1 when the device did not tell.
     */
    public void getBatteryLevel(final BatteryCallback callback) {
        send(CommandRequest.ofBytes(Command.CHECK, new byte[0]), new CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandResult result) {
                if (callback == null) {
                    return;
                }
                boolean known = result == CommandResult.SUCCESS && session.getData().length > 0;
                callback.onBatteryLevel(known ? session.getData()[0] : (byte) -1);
            }
        });
    }

    /**
     * Sends one wallet message frame inside the open session; the answer's data is the device's
     * reply frame.
     */
    public void sendWalletMessage(byte[] frame, CommandCallback callback) {
        send(CommandRequest.ofBytes(Command.WALLET, frame), callback);
    }

    /**
     * Asks the device to switch to firmware upgrade mode.
     */
    public void prepareUpload(CommandCallback callback) {
        send(CommandRequest.ofBoolean(Command.UPGRADE, true), callback);
    }

    /**
     * Ends the upload with the SHA-256 of the firmware written: the device takes it only when the
     * pieces it received give that hash.
     */
    public void finishUpload(byte[] sha256, CommandCallback callback) {
        send(CommandRequest.ofBytes(Command.UPGRADE, sha256), callback);
    }

    /**
     * Writes one piece of a firmware file while the device is in upgrade mode.
     */
    public void flash(byte[] chunk, CommandCallback callback) {
        send(CommandRequest.ofBytes(Command.FLASH, chunk), callback);
    }

    /**
     * Makes sure the link is up, connecting again to the last device when it dropped.
     */
    public void connect(final CommandCallback callback) {
        final int started = generation;
        LINK.execute(new Runnable() {
            @Override
            public void run() {
                BleConnectionManager manager = BleConnectionManager.getInstance();
                CommandResult result = CommandResult.FAILED;
                if (manager.isBluetoothReady(context)) {
                    BluetoothDevice device = manager.device;
                    try {
                        if (manager.isConnected() || (device != null && manager.connect(device))) {
                            result = CommandResult.SUCCESS;
                        }
                    } catch (Exception e) {
                        BithdLog.debug("connect failed: " + e.getMessage());
                    }
                }
                post(started, callback, null, result);
            }
        });
    }

    /**
     * Forgets the exchanges still pending: their answers reach no callback.
     */
    public void reset() {
        generation++;
    }

    private void send(final CommandRequest request, final CommandCallback callback) {
        final int started = generation;
        LINK.execute(new Runnable() {
            @Override
            public void run() {
                deliver(started, request, callback);
            }
        });
    }

    private void deliver(int started, CommandRequest request, CommandCallback callback) {
        BleConnectionManager manager = BleConnectionManager.getInstance();
        CommandRequest.Session session = exchange(request);
        CommandResult result;
        if (session == null) {
            result = manager.isConnected() ? CommandResult.FAILED : CommandResult.DISCONNECTED;
        } else {
            result = session.isSuccess() ? CommandResult.SUCCESS : CommandResult.FAILED;
        }
        post(started, callback, session, result);
    }

    /**
     * Runs on the link thread. Null when there is no connection or no answer.
     */
    private CommandRequest.Session exchange(CommandRequest request) {
        BleConnectionManager manager = BleConnectionManager.getInstance();
        if (!manager.isBluetoothReady(context) || !manager.isConnected()) {
            BithdLog.debug("no device connected for " + request.getCommand());
            return null;
        }
        CommandReply reply = manager.sendCommand(request);
        return reply instanceof CommandRequest.Session ? (CommandRequest.Session) reply : null;
    }

    private void post(final int started, final CommandCallback callback, final CommandRequest.Session session,
                      final CommandResult result) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started == generation) {
                    callback.onResult(session, result);
                }
            }
        });
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[1 + (rest == null ? 0 : rest.length)];
        out[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, out, 1, rest.length);
        }
        return out;
    }
}
