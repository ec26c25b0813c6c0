package com.melrofen.lib.client.presenter.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Looper;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.lib.ble.connection.BithdWatchConnectService;
import com.melrofen.lib.ble.connection.StandInWallet;
import com.melrofen.lib.ble.connection.StandInWatch;
import com.melrofen.lib.client.requests.CommandRequest;
import com.walletconnect.BaseCommandHandler;
import com.walletconnect.BitHdSignPresenter;
import com.walletconnect.BitHdSignView;
import com.walletconnect.BitHdWalletHandler;
import com.walletconnect.BleConnectionManager;
import com.walletconnect.HexCodec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Keys;

import java.math.BigInteger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reading an address and having a transaction signed by the device (the stand-in) over the link.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletMessagesTest {
    private static final int H = Bip32ECKeyPair.HARDENED_BIT;
    /**
     * m/44'/60'/0'/0/0 of the stand-in's seed, derived by web3j.
     */
    private static final String ETH_ADDRESS = "0x" + Keys.getAddress(Bip32ECKeyPair.deriveKeyPair(
            Bip32ECKeyPair.generateKeyPair(StandInWallet.SEED), new int[]{44 | H, 60 | H, H, 0, 0}));

    @Before
    public void setUp() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BithdWatchConnectService.class), new StandInWatch());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Boolean> connected = executor.submit(() -> BleConnectionManager.getInstance().isBluetoothReady(app)
                && BleConnectionManager.getInstance().connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:0F")));
        while (!connected.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        executor.shutdown();
        assertTrue(connected.get());
    }

    @After
    public void tearDown() {
        BleConnectionManager.getInstance().release();
    }

    @Test
    public void readsTheEthereumAddressOfThePath() {
        final AtomicReference<String> address = new AtomicReference<>();
        final AtomicReference<Boolean> completed = new AtomicReference<>();
        new BitHdWalletHandler(new BaseCommandHandler.CommandCallback() {
            public void onSessionOpened() {
            }

            public void onAddress(String a) {
                address.set(a);
            }

            public void onError(String error) {
                completed.set(false);
            }

            public void onCompleted() {
                completed.set(true);
            }

            public void onMessage(Message message) {
            }

            public void onFailure(TrezorMessage.Failure failure) {
            }
        }).loadAddress(Coin.ETH, 0, 0, 0, TrezorType.InputScriptType.SPENDADDRESS, false);
        await(completed);
        assertTrue(completed.get());
        assertEquals(ETH_ADDRESS, address.get());
    }

    @Test
    public void signsAnEthereumTransactionWithTheKeyOfThePath() {
        final AtomicReference<byte[]> signed = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        final BitHdSignPresenter signer = new BitHdSignPresenter(new BitHdSignView() {
            public void onSignResult(String result) {
            }

            public void onSigned(byte[] signedTx) {
                signed.set(signedTx);
            }

            public void onError(String e) {
                error.set(e);
            }

            public void onClose() {
            }

            public void requestPin(Message request) {
            }

            public void onMessage(Message message) {
            }

            public void onFailure(TrezorMessage.Failure failure) {
            }
        });
        byte[] to = HexCodec.decode("3535353535353535353535353535353535353535");
        final Transaction tx = new Transaction(new byte[]{9}, BigInteger.valueOf(21000).toByteArray(),
                BigInteger.valueOf(20000000000L).toByteArray(), BigInteger.TEN.pow(18).toByteArray(), to, null, Coin.ETH.getChainId());
        signer.openSession((CommandRequest.Session s, CommandPresenter.CommandResult result) ->
                signer.signEthTransaction(tx, 18, Coin.ETH, true));
        await(signed);

        Transaction broadcast = new Transaction(signed.get());
        assertEquals(ETH_ADDRESS, "0x" + HexCodec.encode(broadcast.getSender()));
        assertArrayEquals(to, broadcast.getReceiveAddress());
        assertEquals(Coin.ETH.getChainId(), broadcast.getChainId());
        assertEquals(null, error.get());
    }

    private static void await(AtomicReference<?> value) {
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", value.get());
    }
}
