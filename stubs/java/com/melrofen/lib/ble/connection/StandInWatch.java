/*
 * Stand-in for the BITHD hardware wallet itself (a device, not rebuilt here). It is bound in place
 * of BithdWatchConnectService's binder and answers the link commands the app sends as the device
 * would: a wallet session that opens and closes, a token slot, a battery level, a balance screen
 * and upgrade mode (entering it erases the firmware; the new one is written piece by piece and
 * taken when the SHA-256 that ends the upload is that of the pieces written). Requests reach it
 * as the data frames the app's framing (FrameCodec) makes of their packets, and are joined and
 * read back; answers cross it as bytes of CommandRequest.Session.
 * Inside an open session it answers wallet messages (CommandHandler's frames) with keys derived
 * from the seed it holds: public keys, addresses, Ethereum transaction and message signatures.
 */
package com.melrofen.lib.ble.connection;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;

import com.melrofen.lib.ble.exception.BleConnectConflictException;
import com.melrofen.lib.ble.model.Command;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.walletconnect.BleConnection;
import com.walletconnect.BleDataFrame;
import com.walletconnect.FrameCodec;
import com.walletconnect.CommandReply;
import com.walletconnect.PlaceholderMarker;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class StandInWatch extends Binder implements BleConnection {
    private BluetoothDevice device;
    private boolean sessionOpen;
    private byte[] token;
    private final byte battery = 80;
    private String screen = "";
    private final StandInWallet wallet;
    /** Upgrade mode, the firmware pieces written in it, and the firmware it holds (null: erased, none taken yet). */
    private boolean upgrading;
    private final ByteArrayOutputStream flashed = new ByteArrayOutputStream();
    private byte[] firmware;

    public StandInWatch() {
        this(StandInWallet.SEED);
    }

    public StandInWatch(byte[] seed) {
        wallet = new StandInWallet(seed);
    }

    @Override
    public synchronized boolean connect(BluetoothDevice target) throws BleConnectConflictException {
        if (device != null && !device.getAddress().equals(target.getAddress())) {
            throw new BleConnectConflictException();
        }
        device = target;
        return true;
    }

    @Override
    public synchronized boolean isConnected() {
        return device != null;
    }

    @Override
    public synchronized void disconnect() {
        device = null;
        sessionOpen = false;
    }

    @Override
    public synchronized CommandReply sendCommand(CommandRequest request) {
        if (device == null || request.getData() == null) {
            return null;
        }
        // The request crosses the link as the app's data frames, as it would over the air.
        CommandRequest received = CommandRequest.parse(receive(FrameCodec.encode(request.toByteArray())));
        if (received == null) {
            return null;
        }
        Command command = received.getCommand();
        byte[] data = received.getData();
        switch (command) {
            case WALLET:
                if (received.getType() == CommandRequest.TYPE_BOOLEAN) {
                    sessionOpen = received.getBoolean();
                    return answer(command, true, null);
                }
                if (!sessionOpen) {
                    return answer(command, false, null);
                }
                return answer(command, true, wallet.answer(data));
            case SETTING:
                return setting(data);
            case CHECK:
                return answer(command, true, new byte[]{battery});
            case UPGRADE:
                return upgrade(received);
            case FLASH:
                // each piece is written after the last, in upgrade mode only
                if (!upgrading || data.length == 0) {
                    return answer(command, false, null);
                }
                flashed.write(data, 0, data.length);
                return answer(command, true, null);
            default:
                return answer(command, false, null);
        }
    }

    /**
     * Upgrade mode on erases the firmware it holds; off leaves upgrade mode. The SHA-256 of the
     * written firmware ends the upload: the firmware is taken only when the pieces written give it.
     */
    private CommandReply upgrade(CommandRequest received) {
        if (received.getType() == CommandRequest.TYPE_BOOLEAN) {
            upgrading = received.getBoolean();
            flashed.reset();
            if (upgrading) {
                firmware = null;
            }
            return answer(Command.UPGRADE, true, null);
        }
        byte[] written = flashed.toByteArray();
        boolean whole = upgrading && written.length > 0 && Arrays.equals(received.getData(), sha256(written));
        if (whole) {
            firmware = written;
            upgrading = false;
            flashed.reset();
        }
        return answer(Command.UPGRADE, whole, null);
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private CommandReply setting(byte[] data) {
        if (data.length == 0) {
            return answer(Command.SETTING, false, null);
        }
        byte[] args = Arrays.copyOfRange(data, 1, data.length);
        switch (data[0]) {
            case CommandPresenter.SETTING_WRITE_TOKEN:
                token = args;
                return answer(Command.SETTING, true, null);
            case CommandPresenter.SETTING_READ_TOKEN:
            case CommandPresenter.SETTING_READ_NEW_TOKEN:
                return answer(Command.SETTING, token != null, token);
            case CommandPresenter.SETTING_SHOW_BALANCE:
                if (args.length < 2 || args.length < 2 + (args[1] & 0xff)) {
                    return answer(Command.SETTING, false, null);
                }
                int precision = args[0] & 0xff;
                int nameLength = args[1] & 0xff;
                String name = new String(args, 2, nameLength, Charset.forName("UTF-8"));
                byte[] amount = Arrays.copyOfRange(args, 2 + nameLength, args.length);
                BigInteger units = amount.length == 0 ? BigInteger.ZERO : new BigInteger(amount);
                screen = new BigDecimal(units, precision).toPlainString() + " " + name;
                return answer(Command.SETTING, true, null);
            default:
                return answer(Command.SETTING, false, null);
        }
    }

    /**
     * Joins the data of the frames, which arrive in order.
     */
    private static byte[] receive(FrameCodec frames) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        while (frames.hasNext()) {
            BleDataFrame frame = BleDataFrame.parse(frames.next().toByteArray());
            joined.write(frame.data, 0, frame.data.length);
        }
        return joined.toByteArray();
    }

    /**
     * The answer crosses the link as bytes too.
     */
    private static CommandReply answer(Command command, boolean ok, byte[] data) {
        CommandRequest.Session session = new CommandRequest.Session(command,
                ok ? CommandRequest.Session.STATUS_OK : CommandRequest.Session.STATUS_FAILED, data);
        return CommandRequest.Session.parse(session.toByteArray());
    }

    @Override
    public void addListener(PlaceholderMarker listener) {
    }

    @Override
    public void removeListener(PlaceholderMarker listener) {
    }

    public synchronized boolean isSessionOpen() {
        return sessionOpen;
    }

    public synchronized String getScreen() {
        return screen;
    }

    public synchronized byte[] getFirmware() {
        return firmware;
    }

    public StandInWallet getWallet() {
        return wallet;
    }
}
