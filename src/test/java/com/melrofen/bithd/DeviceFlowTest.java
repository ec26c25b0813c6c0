package com.melrofen.bithd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;

import com.melrofen.LocalServer;
import com.melrofen.R;
import com.melrofen.Start;
import com.melrofen.activity.MainActivity_;
import com.melrofen.lib.ble.connection.BithdWatchConnectService;
import com.melrofen.lib.ble.connection.StandInWallet;
import com.melrofen.lib.ble.connection.StandInWatch;
import com.walletconnect.BleConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's jobs through the stand-in device (StandInWatch), from the guide's "connect" entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFlowTest {
    private LocalServer server;
    private StandInWatch watch;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("auth/login/nonce", "{\"nonce\":\"n1\"}")
                .answer("auth/recover", "{\"user_id\":7,\"token\":\"device-token\",\"receiving_index\":0}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop();
        BleConnectionManager.getInstance().release();
    }

    /** From the guide's connect entry the search finds the device (seed null: not set up) and connects; returns the next screen. */
    private Intent connectFromGuide(byte[] seed) throws Exception {
        watch = new StandInWatch(seed);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BithdWatchConnectService.class), watch);
        Activity guide = Start.launch();
        guide.findViewById(R.id.tv_connect_bithd).performClick();
        Activity search = LocalServer.open(LocalServer.nextStarted(guide));
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:0F");
        shadowOf(device).setName("BITHD-0F");
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        this.search = search;
        return LocalServer.nextStarted(search);
    }

    private Activity search;

    @Test
    public void pairingRegistersTheDeviceAccountAndReachesTheMainScreen() throws Exception {
        Activity register = LocalServer.open(connectFromGuide(StandInWallet.SEED));
        Intent back = LocalServer.nextStarted(register);
        assertEquals("device-token", back.getStringExtra("Extra_token"));
        ((AccountManagerActivity) search).onNewIntent(back);
        Intent main = LocalServer.nextStarted(search);
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertFalse(watch.isSessionOpen());
    }

    /** Words shown and confirmed on the device, its new key registered, the done dialog shown. */
    @Test
    public void settingUpANewDeviceRunsToItsSuccessScreen() throws Exception {
        Activity notice = LocalServer.open(connectFromGuide(null));
        notice.findViewById(R.id.btn_continue).performClick();
        Activity init = LocalServer.open(LocalServer.nextStarted(notice));
        init.findViewById(R.id.onNext).performClick();
        shadowOf(init).receiveResult(LocalServer.nextStarted(init), Activity.RESULT_OK, new Intent());
        LocalServer.open(LocalServer.nextStarted(init));
        LocalServer.waitUntil(() -> dialogShows(R.string.bithd_setup_done));
        assertTrue(server.last("auth/recover").body.contains("signature="));
    }

    /** The latest dialog shows the text. */
    private static boolean dialogShows(int text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(text));
    }

    private static boolean contains(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
