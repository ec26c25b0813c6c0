package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.shown;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melrofen.activity.discover.DcProjectDetailActivity_;
import com.melrofen.activity.discover.DcProjectShareActivity_;
import com.melrofen.activity.idverification.KycXUserInfoAuthActivity_;
import com.melrofen.activity.importkey.ImportKeyActivity;
import com.melrofen.activity.importkey.ImportKeyActivity_;
import com.melrofen.activity.multaddress.MultAddressImportActivity;
import com.melrofen.activity.multaddress.MultAddressManagerActivity;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.discover.DcProject;
import com.melrofen.model.notification.Notification;
import com.melrofen.model.register.RegisterSeed;
import com.melrofen.util.NotificationFunctionUtils;
import com.sun.net.httpserver.HttpServer;
import com.walletconnect.AddressFormatter;
import com.walletconnect.AddressPickerDialog;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUtils;
import com.walletconnect.DcProjectDetailActivity;
import com.walletconnect.DcProjectHeadView;
import com.walletconnect.DcProjectShareActivity;
import com.walletconnect.EosAccountManagerActivity;
import com.walletconnect.ImportHDAccountPhraseActivity;
import com.walletconnect.KycXUserInfoAuthActivity;
import com.walletconnect.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An EOS key imported from the EOS account list's Import account, a phrase's ETH addresses picked from the ETH address
 * manager's outside import and listed there, an OTC order without a miner fee, the DC project share's picture and the
 * KYC ID form's empty fields, at phone size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ImportAndShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void startWithNewWallet() throws Exception {
        server = SharedPartsTest.startWithNewWallet();
        // signed in
        User.save(ApiClient2.gson.fromJson("{\"user_id\":100001,\"token\":\"t1\",\"name\":\"bob\"}", User.class));
    }

    @After
    public void stopServer() throws Exception {
        LocalServer.settle();
        server.stop();
        User.setCurrent(null);
    }

    @Test
    public void eosImportAccountTakesAnEosKeyAndListsItsAccount() throws Exception {
        StringBuilder accounts = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            accounts.append(String.format(",{\"account_name\":\"bob12345%04d\"}", i + 1));
        }
        server.answer("eos-eos/user", "{\"user_id\":100001,\"token\":\"t1\",\"address\":\"EOS6MRyAjQq8ud7hVNYcfnVPJqcVpscN5So8BhtHuGYqET5GDW5CV\"}")
                .answer("EOS-EOS/accounts", "[" + accounts.substring(1) + "]")
                .answer("EOS-EOS/auth/login/nonce", "{\"nonce\":\"n1\"}").answer("POST EOS-EOS/account/import/other", "[\"carol1234512\"]");

        // the EOS account list as home opens it, then its Import account
        EosAccountManagerActivity manager = open(EosAccountManagerActivity_.intent(app).get());
        waitUntil(() -> manager.accounts.size() == 20);
        layOut(manager);
        tap(shown(((ViewGroup) manager.importAccountView).getChildAt(0)));
        Intent importIntent = nextStarted(manager);
        ImportKeyActivity importer = open(importIntent);
        layOut(importer);
        assertEquals(app.getString(R.string.import_private_key_title, "EOS"), ((TextView) shown(importer.titleText)).getText().toString());

        // an EOS key (WIF) typed and imported: the server is asked for the key's accounts with its public key
        byte[] secret = new byte[32];
        new SecureRandom().nextBytes(secret);
        importer.keyInput.setText(CoinUtils.encodeWif(Numeric.toHexStringNoPrefix(secret), false));
        layOut(importer);
        tap(shown(importer.confirmButton));
        // the server lists the key's account once the key is imported
        server.answer("EOS-EOS/accounts", "[" + accounts.substring(1) + ",{\"account_name\":\"carol1234512\"}]");
        tap(shown(OrderDetailsTest.confirmDialog(importer).getButton(DialogInterface.BUTTON_POSITIVE)));
        String asked = URLDecoder.decode(server.await("EOS-EOS/account/import/other").body, StandardCharsets.UTF_8);
        String publicKey = Numeric.toHexStringNoPrefix(Sign.publicPointFromPrivate(new BigInteger(1, secret)).getEncoded(true));
        assertTrue(asked, asked.contains("xpub=" + publicKey));
        tap(shown(OrderDetailsTest.confirmDialog(importer).getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(importer.isFinishing());

        // back on the list, the key's account is listed
        Shadows.shadowOf(manager).receiveResult(importIntent, Shadows.shadowOf(importer).getResultCode(), null);
        waitUntil(() -> manager.accounts.size() == 21);
        RecyclerView list = manager.accountsView.getRecyclerView();
        list.scrollToPosition(20);
        layOut(manager);
        assertEquals("carol1234512", ((TextView) shown(list.findViewHolderForAdapterPosition(20).itemView)).getText().toString());
    }

    @Test
    public void aBcdKeyImportWhoseBlockHashLookupFailsShowsTheError() throws Exception {
        ImportKeyActivity importer = importFreshKey(Coin.BCD);
        // the key's first address form, holding one output, swept to the wallet's BCD address
        String script = "76a914" + "00".repeat(20) + "88ac";
        server.answer("bcd/utxo/" + importer.addressPicker.options.get(0).getAddress(), "{\"code\":0,\"data\":[{\"value\":\"100000000\","
                        + "\"out_sn\":\"0\",\"script\":\"" + script + "\",\"tx_hash\":\"" + "ab".repeat(32) + "\"}]}")
                .answer("BCD/mix/utxo", "{\"value\":\"1000\",\"out_sn\":\"1\",\"script\":\"" + script + "\",\"tx_hash\":\"" + "cd".repeat(32) + "\"}")
                .answer("BCD/user", "{\"user_id\":100001,\"token\":\"t1\",\"address\":\"1BoatSLRHtKNngkdXEeobR76b53LETtpyT\"}")
                .answer("BCD/tx/fee", "{\"fee\":1000}");
        AlertDialog picker = (AlertDialog) importer.addressPicker.getDialog();
        layOut(picker.getWindow().getDecorView());
        tap(shown(picker.getListView().getChildAt(0)));

        // the block hash BCD signs with can't be had: the import ends with the error, not a spinner for good
        server.await("bcd/block/latest/hash");
        assertEquals(app.getString(R.string.import_key_error_unknown),
                ((TextView) OrderDetailsTest.confirmDialog(importer).findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aBcdKeyImportWhoseBlockHashAnswerHasNoHashShowsTheError() throws Exception {
        ImportKeyActivity importer = importFreshKey(Coin.BCD);
        String script = "76a914" + "00".repeat(20) + "88ac";
        server.answer("bcd/utxo/" + importer.addressPicker.options.get(0).getAddress(), "{\"code\":0,\"data\":[{\"value\":\"100000000\","
                        + "\"out_sn\":\"0\",\"script\":\"" + script + "\",\"tx_hash\":\"" + "ab".repeat(32) + "\"}]}")
                .answer("BCD/mix/utxo", "{\"value\":\"1000\",\"out_sn\":\"1\",\"script\":\"" + script + "\",\"tx_hash\":\"" + "cd".repeat(32) + "\"}")
                .answer("BCD/user", "{\"user_id\":100001,\"token\":\"t1\",\"address\":\"1BoatSLRHtKNngkdXEeobR76b53LETtpyT\"}")
                .answer("BCD/tx/fee", "{\"fee\":1000}").answer("bcd/block/latest/hash", "{}");
        AlertDialog picker = (AlertDialog) importer.addressPicker.getDialog();
        layOut(picker.getWindow().getDecorView());
        tap(shown(picker.getListView().getChildAt(0)));

        // the server answers without a block hash: the import ends with the error, not a spinner for good
        server.await("bcd/block/latest/hash");
        assertEquals(app.getString(R.string.import_key_error_unknown),
                ((TextView) OrderDetailsTest.confirmDialog(importer).findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anOmniUsdtKeyImportIsSignedAndOfferedForBroadcast() throws Exception {
        ImportKeyActivity importer = importFreshKey(Coin.USDTOMNI);
        // the key's first address form holds 5 USDT and one bitcoin output to pay the fee with
        AddressPickerDialog.Option first = importer.addressPicker.options.get(0);
        String script = "76a914" + Numeric.toHexStringNoPrefix(CoinUtils.hash160(first.getKey().getPubKey())) + "88ac";
        server.answer("omni/balance/" + first.getAddress(), "{\"balance\":[{\"propertyid\":31,\"value\":\"500000000\"}]}")
                .answer("btc/utxo/" + first.getAddress(), "{\"code\":0,\"data\":[{\"value\":\"100000\",\"out_sn\":\"0\",\"script\":\""
                        + script + "\",\"tx_hash\":\"" + "ab".repeat(32) + "\"}]}")
                .answer("OMNI-BTC-USDT/user", "{\"user_id\":100001,\"token\":\"t1\",\"address\":\"1BoatSLRHtKNngkdXEeobR76b53LETtpyT\"}")
                .answer("user", "{\"user_id\":100001,\"token\":\"t1\",\"address\":\"1BoatSLRHtKNngkdXEeobR76b53LETtpyT\"}")
                .answer("tx/fee", "{\"fee\":1000}");
        AlertDialog picker = (AlertDialog) importer.addressPicker.getDialog();
        layOut(picker.getWindow().getDecorView());
        tap(shown(picker.getListView().getChildAt(0)));
        // yes, the USDT is moved
        tap(shown(OrderDetailsTest.confirmDialog(importer).getButton(DialogInterface.BUTTON_POSITIVE)));

        // the signed transfer is offered for broadcast with its 5 USDT; OK sends it with its Omni send of 5 USDT
        server.await("tx/fee");
        AlertDialog offer = OrderDetailsTest.confirmDialog(importer);
        String offered = ((TextView) offer.findViewById(android.R.id.message)).getText().toString();
        assertTrue(offered, offered.contains(AddressFormatter.formatAmount(8, "500000000") + " USDT"));
        server.answer("POST tx/broadcast", "{\"result\":1}");
        tap(shown(offer.getButton(DialogInterface.BUTTON_POSITIVE)));
        String sent = URLDecoder.decode(server.await("tx/broadcast").body, StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("6a146f6d6e69000000000000001f000000001dcd6500"));
    }

    @Test
    public void aBtcKeyImportFromItsWrappedSegwitAddressSpendsWithTheWitnessProgramAsItsInputScript() throws Exception {
        ImportKeyActivity importer = importFreshKey(Coin.BTC);
        // the key's wrapped segwit address holds one output, swept to the wallet's address
        int wrapped = 0;
        while (!importer.addressPicker.options.get(wrapped).getLabel().equals(app.getString(R.string.address_format_segwit_des))) {
            wrapped++;
        }
        AddressPickerDialog.Option option = importer.addressPicker.options.get(wrapped);
        String keyHash = Numeric.toHexStringNoPrefix(CoinUtils.hash160(option.getKey().getPubKey()));
        String script = "a914" + Numeric.toHexStringNoPrefix(CoinUtils.hash160(Numeric.hexStringToByteArray("0014" + keyHash))) + "87";
        server.answer("btc/utxo/" + option.getAddress(), "{\"code\":0,\"data\":[{\"value\":\"100000\",\"out_sn\":\"0\",\"script\":\""
                        + script + "\",\"tx_hash\":\"" + "ab".repeat(32) + "\"}]}")
                .answer("user", "{\"user_id\":100001,\"token\":\"t1\",\"address\":\"1BoatSLRHtKNngkdXEeobR76b53LETtpyT\"}")
                .answer("tx/fee", "{\"fee\":1000}")
                .answer("POST tx/broadcast", "{\"result\":1}");
        AlertDialog picker = (AlertDialog) importer.addressPicker.getDialog();
        layOut(picker.getWindow().getDecorView());
        tap(shown(picker.getListView().getChildAt(wrapped)));

        // OK on the offer sends the transaction: its input script pushes the key's witness program (0 and the key hash)
        tap(shown(OrderDetailsTest.confirmDialog(importer).getButton(DialogInterface.BUTTON_POSITIVE)));
        String sent = URLDecoder.decode(server.await("tx/broadcast").body, StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("ab".repeat(32) + "00000000" + "17160014" + keyHash));
    }

    /** Opens the key import for {@code coin}, enters a fresh private key and confirms it; returns once the address forms are offered. */
    private ImportKeyActivity importFreshKey(Coin coin) throws Exception {
        ImportKeyActivity importer = open(ImportKeyActivity_.intentBuilderFromContext(app).setCoin(coin).get());
        layOut(importer);
        byte[] secret = new byte[32];
        new SecureRandom().nextBytes(secret);
        importer.keyInput.setText(CoinUtils.encodeWif(Numeric.toHexStringNoPrefix(secret), true));
        layOut(importer);
        tap(shown(importer.confirmButton));
        tap(shown(OrderDetailsTest.confirmDialog(importer).getButton(DialogInterface.BUTTON_POSITIVE)));
        waitUntil(() -> importer.addressPicker != null && importer.addressPicker.getDialog() != null);
        return importer;
    }

    @Test
    public void thePhraseImportFromTheEthAddressManagerListsThePickedAddresses() throws Exception {
        List<String> words = RegisterSeed.create(RegisterSeed.Type.Words12).getWords();
        byte[] seed = MnemonicUtils.generateSeed(String.join(" ", words), "");
        int h = Bip32ECKeyPair.HARDENED_BIT;
        Bip32ECKeyPair[] keys = new Bip32ECKeyPair[10];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), new int[]{44 | h, 60 | h, h, 0, i});
        }
        StringBuilder own = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            own.append(String.format(",{\"address\":\"0x%040x\",\"index\":%d}", i + 1, i));
        }
        server.answer("ETH/xpub/exist", "{\"result\":false}").answer("ETH/address/balance", "{\"balance\":0}")
                .answer("ETH/user", "{\"user_id\":100001,\"token\":\"t1\",\"address\":\"0x" + Keys.getAddress(keys[0]) + "\"}")
                .answer("ETH/auth/login/nonce", "{\"nonce\":\"n1\"}").answer("POST ETH/import/key", "{\"result\":true}")
                .answer("ETH/user/multiple/balance", "{\"balance\":0}")
                .answer("ETH/user/multiple/address/list", "{\"addresses\":[" + own.substring(1) + "]}");

        // the ETH address manager, as the receive screen opens it: its outside import, by a phrase
        MultAddressManagerActivity manager = open(MultAddressManagerActivity_.intentBuilder(app).withCoinCode("ETH").get());
        waitUntil(() -> manager.adapter.rows.size() == 20);
        layOut(manager);
        tap(shown(manager.addButton));
        layOut(manager);
        tap(shown(manager.externalButton));
        ArrayList<View> byPhrase = new ArrayList<>();
        layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .findViewsWithText(byPhrase, app.getString(R.string.private_key_show_mnemonic), View.FIND_VIEWS_WITH_TEXT);
        tap(shown(byPhrase.get(0)));
        Intent phraseIntent = nextStarted(manager);

        // the phrase typed word by word, then Complete
        ImportHDAccountPhraseActivity phrase = open(phraseIntent);
        layOut(phrase);
        for (String word : words) {
            phrase.wordInput.setText(word);
            tap(shown(phrase.confirmButton));
        }
        tap(shown(phrase.actionButton));
        Intent importIntent = nextStarted(phrase);
        MultAddressImportActivity importer = open(importIntent);
        waitUntil(() -> importer.pageKeys.size() == 10);

        // each row shows the address of the phrase's key at its index (m/44'/60'/0'/0/i)
        RecyclerView list = importer.addressList;
        for (int i = 0; i < 10; i++) {
            TextView address = row(importer, list, i).findViewById(R.id.tv_address);
            assertEquals("0x" + Keys.getAddress(keys[i]), address.getText().toString().toLowerCase());
        }
        tap(row(importer, list, 2));
        tap(row(importer, list, 5));
        tap(shown(importer.confirmButton));

        // each picked key imported under ETH's path with its own public key and index
        waitUntil(() -> server.requests.stream().filter(r -> r.path.equals("ETH/import/key")).count() == 2);
        List<String> imports = server.requests.stream().filter(r -> r.path.equals("ETH/import/key"))
                .map(r -> URLDecoder.decode(r.body, StandardCharsets.UTF_8)).collect(Collectors.toList());
        for (int n = 0; n < 2; n++) {
            int index = n == 0 ? 2 : 5;
            String pubKey = Numeric.toHexStringNoPrefix(keys[index].getPublicKeyPoint().getEncoded(true));
            assertTrue(imports.get(n), imports.get(n).contains("xpub=" + pubKey) && imports.get(n).contains("idx=" + index));
        }

        // OK on the success closes the import and the phrase screen; the manager lists both addresses, as the server
        // now does
        tap(shown(OrderDetailsTest.confirmDialog(importer).getButton(DialogInterface.BUTTON_POSITIVE)));
        Shadows.shadowOf(phrase).receiveResult(importIntent, Shadows.shadowOf(importer).getResultCode(), null);
        String two = String.format(",{\"address\":\"0x%s\",\"index\":2,\"imported\":true},{\"address\":\"0x%s\",\"index\":5,"
                + "\"imported\":true}", Keys.getAddress(keys[2]), Keys.getAddress(keys[5]));
        server.answer("ETH/user/multiple/address/list", "{\"addresses\":[" + own.substring(1) + two + "]}");
        Shadows.shadowOf(manager).receiveResult(phraseIntent, Shadows.shadowOf(phrase).getResultCode(), null);
        waitUntil(() -> manager.adapter.rows.size() == 22);
        for (int at : new int[]{20, 21}) {
            manager.recyclerView.scrollToPosition(at);
            layOut(manager);
            String shownRow = ((TextView) shown(manager.recyclerView.findViewHolderForAdapterPosition(at).itemView)).getText().toString();
            assertTrue(shownRow, shownRow.contains("0x" + Keys.getAddress(keys[at == 20 ? 2 : 5])));
        }
    }

    /** The list's row at {@code index}, scrolled onto the laid-out screen. */
    private static View row(MultAddressImportActivity screen, RecyclerView list, int index) {
        list.scrollToPosition(index);
        layOut(screen);
        View row = list.findViewHolderForAdapterPosition(index).itemView;
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        layOut(screen);
        return row;
    }

    @Test
    public void anOtcOrderWithoutAMinerFeeHidesTheMinerFeeRow() throws Exception {
        User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\",\"name\":\"me\"}", User.class));
        server.answer("ex/otc/order/6", "{\"order_id\":6,\"coin_code\":\"BTC\",\"order_status\":\"2\",\"pay_timeout_in_minutes\":30,"
                        + "\"price\":650050,\"vol\":20000000,\"escrow_fee\":10000,"
                        + "\"ad\":{\"type\":\"Sell\",\"coin_code\":\"BTC\",\"user\":{\"id\":3}},\"user\":{\"id\":4}}")
                .answer("GET ex/otc/order/6/comments", "[]").answer("GET payment/info", "[]");
        JsonObject notification = new JsonObject();
        notification.addProperty("notification_type", "30");
        notification.addProperty("notification_txt", "{\"order_id\":6,\"coin_code\":\"BTC\",\"comment_info\":\"txt-Paying\"}");
        OrderDetailActivity detail = open(NotificationFunctionUtils.buildIntent(ApiClient2.gson.fromJson(notification, Notification.class), app));
        waitUntil(() -> detail.header != null && detail.header.order != null && detail.header.order.getAd() != null);
        layOut(detail);
        assertTrue(detail.header.informationView.escrowFeeText.isShown());
        assertEquals(View.GONE, detail.header.informationView.minerFeeLayout.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDcProjectShareSharesAPictureOfTheProjectsNameIntroductionAndLogo() throws Exception {
        // the logo, served as a picture over HTTP
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OQQ0AAAgEoItiNKMazRbOBxsBSPW8EiEhISEhISEhISEhISEhISEhISEhISEhISGhOwtxT0Cm2KF39AAAAABJRU5ErkJggg==");
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.createContext("/logo.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        pictures.start();
        String logo = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/logo.png";
        DcProject project = ApiClient2.gson.fromJson("{\"id\":\"7\",\"name\":\"Orbit\",\"introduction\":\"A ledger of orbits\","
                + "\"detail\":\"" + "Details\\n".repeat(59) + "Details\",\"logo\":\"" + logo + "\"}", DcProject.class);
        DcProjectShareActivity share = open(DcProjectShareActivity_.intent(app).project(project).get());
        try {
            waitUntil(() -> share.logoImage.getDrawable() != null);
        } finally {
            pictures.stop(0);
        }
        layOut(share);
        // the scroll view holds the name, the introduction and the logo, each with a size
        for (View part : new View[]{share.nameText, share.introductionText, share.logoImage}) {
            View parent = part;
            while (parent != share.shareContent && parent.getParent() instanceof View) {
                parent = (View) parent.getParent();
            }
            assertTrue(parent == share.shareContent && shown(part).getHeight() > 0);
        }
        assertEquals("Orbit", share.nameText.getText().toString());
        assertEquals("A ledger of orbits", share.introductionText.getText().toString());
        // the picture saved to the gallery (its first entry here) is kept to be read back
        ShadowContentResolver gallery = Shadows.shadowOf(share.getContentResolver());
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        tap(shown(share.findViewById(R.id.ll_share)));
        Intent chooser = nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).hasExtra(Intent.EXTRA_STREAM));
        // the picture holds the whole card, down to the logo under the detail's 60 lines, beyond the scroll view's height
        View card = ((ViewGroup) share.shareContent).getChildAt(0);
        Bitmap shared = BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size());
        assertTrue(card.getHeight() > share.shareContent.getHeight());
        assertEquals(card.getHeight(), shared.getHeight());
        assertEquals(card.getHeight(), share.logoImage.getBottom());
    }

    @Test
    public void anOngoingDcProjectWithTwentyNineHoursLeftShowsTwentyNineHours() throws Exception {
        Date end = new Date(new Date().getTime() + (29 * 60 + 30) * 60 * 1000L);
        DcProject project = ApiClient2.gson.fromJson("{\"id\":\"7\",\"name\":\"Orbit\",\"status\":\"Ongoing\",\"end_time\":"
                + ApiClient2.gson.toJson(end) + "}", DcProject.class);
        DcProjectDetailActivity detail = open(new Intent(app, DcProjectDetailActivity_.class).putExtra("dcProject", project));
        layOut(detail);
        // the head the screen's list binds first (the list itself has no layout manager to lay it out)
        RecyclerView.ViewHolder holder = detail.adapter.createViewHolder(detail.recyclerView, detail.adapter.getItemViewType(0));
        detail.adapter.bindViewHolder(holder, 0);
        DcProjectHeadView head = (DcProjectHeadView) holder.itemView;
        // one day and five and a half hours left read as 29 hours
        assertEquals("29 " + app.getString(R.string.date_hours) + " ", head.tvEndDistanceNum.getText().toString());
    }

    @Test
    public void theKycIdFormNamesTheEmptyFieldOnSubmit() throws Exception {
        KycXUserInfoAuthActivity form = open(KycXUserInfoAuthActivity_.intentBuilder(app).setCountryCode("DE")
                .setCountryName("Germany").get());
        layOut(form);
        tap(shown(form.submitButton));
        assertEquals("First name is required", ShadowToast.getTextOfLatestToast());
        form.nameInput.setText("Ada");
        form.addressInput.setText("1990-01-01");
        tap(shown(form.submitButton));
        assertEquals("Last name is required", ShadowToast.getTextOfLatestToast());
    }
}
