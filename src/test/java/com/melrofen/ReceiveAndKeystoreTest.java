package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melrofen.activity.privatekey.PrivateKeyShowGuideActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.model.User;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.pin.PinCodeActivity;
import com.walletconnect.AccountManager;
import com.walletconnect.AddressProvider;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseReceiveAmountFragment;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinHelper;
import com.walletconnect.ExportHelper;
import com.walletconnect.HdWallet;
import com.walletconnect.KeystorePasswordDialog;
import com.walletconnect.PrivateKeyShowGuideActivity;
import com.walletconnect.WalletCreator;
import com.walletconnect.PinStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.web3j.crypto.CipherException;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.utils.Numeric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The receive screen at a phone's size, from a stored wallet: copy and share of the address, a requested amount from
 * its dialog, and the Bytom master key's keystore exported from its menu after the PIN.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ReceiveAndKeystoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newWallet() throws Exception {
        Start.standIns();
        HDSeed.clearCache();
        AccountManager.instance = null;
        AddressProvider.instance = null;
        WalletCreator.instance = null;
        HdWallet.reset();
        new AppPreferences_(app).edit().hdSeed().put(RegisterSeed.create(RegisterSeed.Type.Words12).getHdSeed().toString()).apply();
        User.save(ApiClient2.gson.fromJson("{\"user_id\":100001,\"token\":\"t1\",\"name\":\"bob\"}", User.class));
    }

    @After
    public void settle() throws Exception {
        LocalServer.settle();
    }

    /** The coin's receive screen, opened as the coin's page opens it (CoinFlowDetailActivity), laid out as a phone. */
    private MyReceiveAddressActivity receive(Coin coin) throws Exception {
        String address = CoinAddressChecker.deriveAddressOfType(HDSeed.Path.External, AddressType.Normal, 0, coin);
        MyReceiveAddressActivity screen = open(MyReceiveAddressActivity_.createIntentBuilder(app)
                .setUserStr("{\"user_id\":100001,\"address_index\":0,\"address\":\"" + address + "\"}")
                .setCoinCode(coin.getCode()).setDisplayName(coin.getSimpleCoincode())
                .setUnitDecimal(CoinHelper.getDecimals(coin.getCode())).get());
        OrderDetailsTest.layOut(screen);
        return screen;
    }

    /** The labels of the receive screen's menu, opened from its menu icon. */
    private static List<CharSequence> menu(MyReceiveAddressActivity screen) {
        tap(shown(screen.findViewById(R.id.iv_menu)));
        return Arrays.asList(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    @Test
    public void theReceiveScreensShowCopyAndShareAndARequestedAmountReachesTheScreen() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (Coin coin : new Coin[]{Coin.ETH, Coin.TRX, Coin.BTC}) {
            MyReceiveAddressActivity screen = receive(coin);
            // the address as the screen shows it, in groups of four
            String address = screen.addressView.getText().toString().replace(" ", "");
            tap(shown(screen.findViewById(R.id.ll_address)));
            assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            tap(shown(screen.findViewById(R.id.tv_share)));
            Intent chooser = nextStarted(screen);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(address));
        }

        // the amount asked for, from its dialog on the ETH screen
        MyReceiveAddressActivity screen = receive(Coin.ETH);
        tap(shown(screen.amountLayout.getChildAt(0)));
        BaseReceiveAmountFragment amount = (BaseReceiveAmountFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        shown(amount.getDialog().findViewById(R.id.iv_close));
        amount.amountView.textView.setText("1.5");
        tap(shown(amount.getDialog().findViewById(R.id.btn_confirm)));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(app.getString(R.string.receive_address_scan_qr_code_transfer, "1.5", "ETH"), screen.subtitleView.getText().toString());
    }

    @Test
    public void theBytomMenuExportsTheMasterKeysKeystoreAfterThePinAndEthOffersNoExport() throws Exception {
        String export = app.getString(R.string.receive_menu_export_keystore);
        assertFalse(menu(receive(Coin.ETH)).contains(export));

        PinStore.save("135790");
        MyReceiveAddressActivity screen = receive(Coin.BTM);
        List<CharSequence> items = menu(screen);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items.indexOf(export));
        Intent pinIntent = nextStarted(screen);
        PinCodeActivity pin = open(pinIntent);
        pin.onPinEntered("135790");
        Shadows.shadowOf(screen).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        ShadowLooper.idleMainLooper();

        KeystorePasswordDialog dialog = (KeystorePasswordDialog) screen.getSupportFragmentManager().findFragmentByTag("keystore_password");
        assertEquals(export, dialog.titleView.getText().toString());
        for (TextView field : new TextView[]{dialog.passwordEdit, dialog.passwordAgainEdit}) {
            assertTrue(field.getHint().length() > 0);
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
        }
        // two different passwords: the dialog's content shakes and nothing is written
        dialog.passwordEdit.setText("keystore-1");
        dialog.passwordAgainEdit.setText("keystore-2");
        dialog.confirmButton.performClick();
        assertTrue(dialog.isAdded() && dialog.containerLayout.getAnimation() instanceof TranslateAnimation);
        assertSame(dialog.containerLayout, dialog.passwordEdit.getParent().getParent());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        dialog.passwordAgainEdit.setText("keystore-1");
        tap(shown(dialog.confirmButton));
        Intent share = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        File file = new File(ExportHelper.getCsvDirectory(), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(file.getName().startsWith("Nimbus_BTM_keystore_"));
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        WalletFile keystore = new ObjectMapper().readValue(share.getStringExtra(Intent.EXTRA_TEXT), WalletFile.class);
        assertArrayEquals(HdWallet.getInstance().getMasterKey().getKeyBytes(),
                Numeric.toBytesPadded(Wallet.decrypt("keystore-1", keystore).getPrivateKey(), 64));
        assertThrows(CipherException.class, () -> Wallet.decrypt("keystore-2", keystore));
    }

    /** A taproot address's private key, shown after the PIN, is the key whose taproot address that is. */
    @Test
    public void aTaprootAddressShowsItsOwnPrivateKey() throws Exception {
        String address = CoinAddressChecker.deriveAddressOfType(HDSeed.Path.External, AddressType.P2TR, 0, Coin.BTC);
        PrivateKeyShowGuideActivity guide = open(PrivateKeyShowGuideActivity_.newIntentBuilder(app).withCoinCode("BTC")
                .withIndex(0).withPurposePathLevel(HDSeed.PurposePathLevel.P2TR).withAddress(address).get());
        // the PIN is set once the screen is open, so the app's lock doesn't cover it
        PinStore.save("135790");
        tap(shown(guide.findViewById(R.id.btn_next)));
        Intent pinIntent = nextStarted(guide);
        PinCodeActivity pin = open(pinIntent);
        pin.onPinEntered("135790");
        Shadows.shadowOf(guide).receiveResult(pinIntent, Shadows.shadowOf(pin).getResultCode(), null);
        String hex = nextStarted(guide).getStringExtra("hexPrivKeyStr");
        assertEquals(address, ECKey.fromPrivate(org.spongycastle.util.encoders.Hex.decode(hex)).toP2trAddress(Coin.BTC));
    }
}
