package com.melrofen.lib.client.presenter.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.Looper;

import com.melrofen.lib.ble.connection.BithdWatchConnectService;
import com.melrofen.lib.ble.connection.StandInWatch;
import com.melrofen.lib.ble.model.Command;
import com.melrofen.lib.client.requests.CommandRequest;
import com.walletconnect.BleConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CommandPresenterTest {
    private Application app;
    private StandInWatch watch;
    private CommandPresenter presenter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        watch = new StandInWatch();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BithdWatchConnectService.class), watch);
        presenter = new CommandPresenter(app);
    }

    @After
    public void tearDown() {
        BleConnectionManager.getInstance().release();
    }

    @Test
    public void pairsWritesTokenAndReadsItBack() throws Exception {
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:0F");
        boolean connected = onLinkThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                BleConnectionManager manager = BleConnectionManager.getInstance();
                return manager.isBluetoothReady(app) && manager.connect(device);
            }
        });
        assertTrue(connected);
        assertEquals("AA:BB:CC:DD:EE:10", BleConnectionManager.getInstance().getNextAddress());

        final AtomicReference<CommandPresenter.CommandResult> opened = new AtomicReference<>();
        presenter.openSession(resultInto(opened));
        await(opened);
        assertEquals(CommandPresenter.CommandResult.SUCCESS, opened.get());
        assertTrue(watch.isSessionOpen());

        final AtomicReference<CommandPresenter.CommandResult> written = new AtomicReference<>();
        presenter.writeToken("token-42".getBytes(), resultInto(written));
        await(written);
        assertEquals(CommandPresenter.CommandResult.SUCCESS, written.get());

        final AtomicReference<String> token = new AtomicReference<>();
        presenter.readNewToken(new CommandPresenter.TokenCallback() {
            @Override
            public void onToken(byte[] data, int offset, int length) {
                token.set(new String(data, offset, length));
            }
        });
        await(token);
        assertEquals("token-42", token.get());

        presenter.showBalance(new BigInteger("123450000"), "BTC", 8);
        final AtomicReference<Byte> battery = new AtomicReference<>();
        presenter.getBatteryLevel(new CommandPresenter.BatteryCallback() {
            @Override
            public void onBatteryLevel(byte level) {
                battery.set(level);
            }
        });
        await(battery);
        assertEquals(80, (int) battery.get());
        assertEquals("1.23450000 BTC", watch.getScreen());

        final AtomicReference<CommandPresenter.CommandResult> closed = new AtomicReference<>();
        presenter.closeSession(resultInto(closed));
        await(closed);
        assertFalse(watch.isSessionOpen());
    }

    @Test
    public void withoutDeviceCommandsReportDisconnectedAndTokenIsEmpty() {
        final AtomicReference<CommandPresenter.CommandResult> opened = new AtomicReference<>();
        presenter.openSession(resultInto(opened));
        await(opened);
        assertEquals(CommandPresenter.CommandResult.DISCONNECTED, opened.get());

        final AtomicReference<Integer> length = new AtomicReference<>();
        presenter.readToken(new CommandPresenter.TokenCallback() {
            @Override
            public void onToken(byte[] data, int offset, int len) {
                length.set(len);
            }
        });
        await(length);
        assertEquals(0, (int) length.get());
    }

    @Test
    public void resetDropsAnswersOfPendingCommands() {
        final AtomicReference<CommandPresenter.CommandResult> dropped = new AtomicReference<>();
        presenter.openSession(resultInto(dropped));
        presenter.reset();
        final AtomicReference<CommandPresenter.CommandResult> later = new AtomicReference<>();
        presenter.closeSession(resultInto(later));
        await(later);
        assertEquals(null, dropped.get());
    }

    @Test
    public void aRequestPacketWhoseChecksumFailsIsRefused() {
        byte[] packet = CommandRequest.ofBytes(Command.WALLET, new byte[]{1, 2, 3}).toByteArray();
        assertArrayEquals(new byte[]{1, 2, 3}, CommandRequest.parse(packet).getData());
        packet[packet.length - 3] ^= 1;
        assertNull(CommandRequest.parse(packet));
    }

    private static CommandPresenter.CommandCallback resultInto(final AtomicReference<CommandPresenter.CommandResult> into) {
        return new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                into.set(result);
            }
        };
    }

    /**
     * Callbacks and service connections arrive on the main looper, which the test thread runs.
     */
    private static void await(AtomicReference<?> value) {
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", value.get());
    }

    private static <T> T onLinkThread(Callable<T> job) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<T> future = executor.submit(job);
            long end = System.currentTimeMillis() + 10000;
            while (!future.isDone() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            return future.get();
        } finally {
            executor.shutdown();
        }
    }
}
