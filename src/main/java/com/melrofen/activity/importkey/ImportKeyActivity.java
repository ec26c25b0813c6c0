/*
 * Lets the user paste or scan a private key, parse it, and then move the funds it holds, link it
 * to an Ethereum-style address, or check it against an expected address. onImportClicked first
 * sends BIP38 ("6P") and three-part protected texts through a password dialog. importPrivateKey
 * then parses WIF, with a compressed re-encoding fallback, and branches by coin: address-mode
 * delete, recover or link, Ethereum-style address derivation, EOS account login, or a choice of
 * Bitcoin-family address. Transfers run startImport, prepareImport, TransferAddressCallback,
 * sendTransfer, showBroadcastConfirm, signTransaction; other assets run checkAssetTransfer,
 * checkTransferAssets, showAssetConfirm, sendSignedTx. deterministicKey, keyText and the
 * lastKeyText/normalizedKeyText pair are shared across these steps.
 */
package com.melrofen.activity.importkey;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.exception.AddressFormatException;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.User;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.ui.base.dialog.DialogPasswordWithOther;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;
import com.melrofen.util.Utils;
import com.walletconnect.AddressPickerDialog;
import com.walletconnect.ToastUtils;
import com.walletconnect.PasswordDialogFragment;
import com.walletconnect.AppContextProvider;
import com.walletconnect.SigningCallback;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.AddressFormatter;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.BchAddressCodec;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinUtils;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.AccountLoginFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_import_key)
public class ImportKeyActivity extends BaseDialogActivity {

    /**
     * Set by the caller through the actionType extra. Only Delete and Recover are tested, for
     * titles, the click dialog and the address-mode branch, where the derived address must equal
     * expectedKey; Import and Normal take the ordinary paths.
     */
    public enum ActionType {
        Import,
        Delete,
        Recover,
        Normal
    }

    @ViewById
    public TextView titleText;
    @ViewById
    public TextView subtitleText;
    @ViewById
    public EditText keyInput;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public Button confirmButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra
    public Coin coin;

    /**
     * When true, a successful import finishes the activity with RESULT_OK; when false only the
     * success message is shown and the screen stays open. The Recover path sets it to true itself.
     */
    @Extra
    public boolean returnResult = false;

    /**
     * Together with an Ethereum-style coin, switches the screen from transferring funds to
     * checking or linking the key against the address extra.
     */
    @Extra
    public boolean addressMode = false;

    @Extra
    public String address = "";

    /**
     * Address the key must derive to for Delete and Recover. It is compared as an exact string
     * with the result of toCoinAddress, so letter case must match, and an empty value always fails
     * the check.
     */
    @Extra
    public String expectedKey = "";

    @Extra
    public ActionType actionType = ActionType.Normal;

    /**
     * Set just before the watcher rewrites the field, so that the afterTextChanged call caused by
     * that rewrite is skipped instead of reformatting again.
     */
    public boolean formatting = false;
    /**
     * Cleared on each import click and set only when the user accepts the Omni prompt; it is
     * passed to ImportTool.startImport.
     */
    public boolean useOmniMode = false;
    /**
     * Key parsed by importPrivateKey and read later by getAddressOptions, checkTransferAssets, the
     * EOS callbacks and VerifyCallback, so it must be set before those run. It may be replaced by
     * its compressed form.
     */
    public DeterministicKey deterministicKey;
    public ActivityResultHelper resultHelper;
    public ImportTool importTool;
    public AddressPickerDialog addressPicker;
    /**
     * Encrypted text whose password dialog last succeeded. It is paired with normalizedKeyText, so
     * resubmitting the same encrypted text reuses the decrypted key without asking for the
     * password again.
     */
    public String lastKeyText;
    public String keyText; // entered key text without spaces
    public String normalizedKeyText; // last key text accepted by the key parser

    /**
     * Static accessors through which the helper callbacks in this package reach the activity's key
     * and result helper.
     */
    public static DeterministicKey getDeterministicKey(ImportKeyActivity activity) {
        return activity.deterministicKey;
    }

    /**
     * ConfirmPrivateKey calls verify on this helper. The helper is created in initViews, so it is
     * null until the views are bound.
     */
    public static ActivityResultHelper getResultHelper(ImportKeyActivity activity) {
        return activity.resultHelper;
    }

    @AfterExtras
    public void initExtras() {
        // A missing coin extra defaults to Bitcoin. The view setup reads coin.code, so coin must
        // not stay null.
        if (coin == null)
            coin = Coin.BTC;
    }

    @AfterViews
    public void initViews() {
        // Asks for a secure screen because the field holds a private key.
        setScreenSecure(true);

        // In address mode for Ethereum-style chains the button reads OK, because the action links
        // the key rather than transferring funds.
        if (addressMode && CoinHelper.isEthEvmOrEtcChain(coin.code)) {
            confirmButton.setText(getString(R.string.ok));
        }

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before leaving, so it does not stay open over the previous
                // screen.
                inputMethodManager.hideSoftInputFromWindow(keyInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                ImportKeyActivity.this.onBackPressed();
            }
        });

        // Must exist before onActivityResult runs, because that method passes every result to it
        // first.
        resultHelper = new ActivityResultHelper(this);
        updateTitles();
    }

    /**
     * Runs as an AfterViews hook and again from initViews and onActivityResult; repeated calls
     * only reset the same text. EOS-family coins and address-mode Ethereum-style coins get the
     * private-key title, or the delete-verify title for Delete; all other coins get the
     * asset-transfer title.
     */
    @AfterViews
    public void updateTitles() {
        if (coin.isEosOrForkChain() || (addressMode && CoinHelper.isEthEvmOrEtcChain(coin.code))) {
            if (actionType == ActionType.Delete) {
                titleText.setText(getString(R.string.ethereum_delete_address_verify_private_key));
            } else {
                titleText.setText(getString(R.string.import_private_key_title, Coin.getSimpleCode(coin.code)));
            }
            subtitleText.setText("(" + getString(R.string.import_key_select_eos_support) + ")");
        } else {
            titleText.setText(getString(R.string.import_key_transfer_assets, Coin.getSimpleCode(coin.code)));
            subtitleText.setText(getString(R.string.import_key_select_coin_support));
        }
    }

    @Click
    public void onImportClicked() {
        // Cleared on each attempt, so an Omni choice made for an earlier key does not carry over.
        useOmniMode = false;
        // Only spaces are removed, which undoes the grouping the text watcher inserts; for example
        // "abcd efgh" becomes "abcdefgh".
        keyText = keyInput.getText().toString().replaceAll(" ", "");

        if (TextUtils.isEmpty(keyText)) {
            showMessage(getResources().getString(R.string.import_key_detect_empty_value));
            return;
        }

        try {
            // True means the text is encrypted, and the password dialog or a cached decryption has
            // taken over the import.
            if (handleKeyFormat(keyText)) return;

            if (addressMode && CoinHelper.isEthEvmOrEtcChain(coin.code)) {
                // Delete skips the confirmation dialog because the key is only checked, never
                // stored.
                if (actionType == ActionType.Delete) {
                    importPrivateKey(keyText);
                } else {
                    final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.cancelText(getResources().getString(R.string.cancel));
                    builder.confirmText(getResources().getString(R.string.ok));
                    builder.message(getResources().getString(R.string.import_key_select_eos_support));
                    final ConfirmDialog dialog = builder.build();
                    dialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            importPrivateKey(keyText);
                        }
                    });
                    dialog.showDialog(getSupportFragmentManager());
                }
            } else {
                // Outside address mode the user is first warned that assets will be transferred,
                // and the key is imported only on confirm.
                final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.title(getResources().getString(R.string.setting_import_key_transferred_assets));
                builder.cancelText(getResources().getString(R.string.cancel));
                builder.confirmText(getResources().getString(R.string.ok));
                builder.message(getResources().getString(R.string.function_tips));
                final ConfirmDialog dialog = builder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        importPrivateKey(keyText);
                    }
                });
                dialog.showDialog(getSupportFragmentManager());
            }
        } catch (Exception e) {
            // Any exception in the routing above is reported with the same message as blank input.
            e.printStackTrace();
            showMessage(getResources().getString(R.string.import_key_detect_empty_value));
        }
    }

    /**
     * Returns true when it takes over the text. That happens for a BIP38 key starting with "6P",
     * or for a text not starting with "%" that splits into exactly three parts on "/", such as
     * "a/b/c". If the same text was the last one decrypted, normalizedKeyText is imported
     * directly. Otherwise a password dialog opens, and its listener records the text and imports
     * the decrypted key. Returns false for plain keys.
     */
    public final boolean handleKeyFormat(final String keyString) {
        final PasswordDialogFragment.Builder builder = PasswordDialogFragment.builder();
        builder.withQrContent(keyString);
        builder.withListener(new DialogPasswordWithOther.IDialogPasswordListener() {
            @Override
            public void onDecrypted(String qrText) {
                lastKeyText = keyString;
                importPrivateKey(qrText);
            }
        });

        // Checked in upper case, so "6p..." also counts as BIP38.
        if (keyString.toUpperCase().startsWith("6P")) {
            if (!TextUtils.isEmpty(lastKeyText)) {
                if (lastKeyText.equals(keyString)) {
                    importPrivateKey(normalizedKeyText);
                    return true;
                }

                // lastKeyText is cleared here when a different text is submitted. A new entry is
                // recorded by the dialog listener.
                lastKeyText = null;
            }

            builder.withSecurityType(DialogPasswordWithOther.SecurityType.BIP38);
            builder.build().show(getSupportFragmentManager());
            return true;
        }

        // Texts beginning with "%" are never treated as the three-part form, even when they
        // contain two slashes.
        if (!keyString.startsWith("%")) {
            final String[] parts = keyString.split("/");

            // split drops trailing empty strings, so "a/b/" yields two parts and does not match.
            if (parts.length == 3) {
                if (!TextUtils.isEmpty(lastKeyText)) {
                    if (lastKeyText.equals(keyString)) {
                        importPrivateKey(normalizedKeyText);
                        return true;
                    }

                    lastKeyText = null;
                }

                builder.withSecurityType(DialogPasswordWithOther.SecurityType.MelroFen);
                builder.build().show(getSupportFragmentManager());
                return true;
            }
        }

        return false;
    }

    /**
     * Parses the key and branches by coin and mode. It is reached from the click handler, the
     * confirm dialogs and the password listener, and each call overwrites deterministicKey and,
     * after a successful parse, normalizedKeyText.
     */
    public final void importPrivateKey(String key) {
        final String enteredKey = key;
        // Any text containing "0x" loses its first two characters, so "0xab12" becomes "ab12".
        // enteredKey keeps the original text for the Recover path.
        if (key.contains("0x"))
            key = key.substring(2);

        // Dogecoin keys use the alternate WIF parser; every other coin uses the standard one.
        final boolean dogecoin = CoinHelper.isDoge(coin.code);
        // forget the key of an earlier attempt so a failed parse is reported
        deterministicKey = null;
        try {
            deterministicKey = dogecoin ? DeterministicKey.fromAltWif(key) : DeterministicKey.fromWif(key);
        } catch (AddressFormatException e1) {
            try {
                // Fallback when WIF parsing fails: convert the text with CoinUtils.encodeCompressedAltWif or CoinUtils.encodeCompressedWif and parse
                // again. Any failure here leaves the key null.
                key = dogecoin ? CoinUtils.encodeCompressedAltWif(key) : CoinUtils.encodeCompressedWif(key);
                deterministicKey = dogecoin ? DeterministicKey.fromAltWif(key) : DeterministicKey.fromWif(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when both the direct parse and the re-encoded parse failed.
        if (deterministicKey == null) {
            showImportError(ImportTool.ImportError.invalidKey);
            return;
        }
        // Stored only after a successful parse. It holds the possibly re-encoded text, which
        // handleKeyFormat reuses when the same encrypted text is submitted again.
        normalizedKeyText = key;

        if (CoinHelper.isEthEvmOrEtcChain(coin.code) && addressMode) {
            // Address mode needs the address extra; without it nothing is derived and an unknown
            // error is shown.
            if (Utils.isEmpty(address)) {
                showImportError(ImportTool.ImportError.unKnown);
                return;
            }

            final String privateKeyAddress = deterministicKey.toCoinAddress(coin);
            // Base coin of the chain, used for the stored key, the dialog text and
            // ConfirmPrivateKey.
            final Coin baseCoin = CoinHelper.getChainCoin(coin);

            if (actionType == ActionType.Delete) {
                // Delete only checks the key. On a match it shows success, and after 1500 ms it
                // finishes with RESULT_OK, posted through a view so it runs on the main thread; no
                // key is saved.
                if (Utils.isEmpty(expectedKey) || !privateKeyAddress.equals(expectedKey)) {
                    ToastUtils.show(this, getString(R.string.ethereum_delete_address_verify_private_key_error));
                } else {
                    ToastUtils.show(this, getString(R.string.tx_send_validate_success));
                    titleText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 1500);
                }
                return;
            }

            // Recover saves the key locally without the login and status check that the link path
            // uses, then reports success with returnResult forced to true so the screen finishes.
            if (actionType == ActionType.Recover) {
                if (Utils.isEmpty(expectedKey) || !privateKeyAddress.equals(expectedKey)) {
                    ToastUtils.show(this, getString(R.string.ethereum_delete_address_verify_private_key_error));
                } else {
                    // Stores the key as entered or decrypted, spaces and "0x" removed, not the
                    // converted text used for parsing.
                    String purePrivateKey = enteredKey.replaceAll(" ", "");
                    if (purePrivateKey.contains("0x"))
                        purePrivateKey = purePrivateKey.substring(2);

                    AddressPrivateKeyUtils.getInstance().savePrivateKey(baseCoin.code, privateKeyAddress, purePrivateKey);
                    returnResult = true;
                    showImportSuccess();
                }
                return;
            }

            // Plain address mode asks the user to confirm linking the derived address. Confirming
            // runs ConfirmPrivateKey, which starts the login and account-status chain that ends in
            // RecoverCallback.
            final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getString(R.string.ethereum_import_private_key_msg, baseCoin.getSimpleCoincode(), AddressFormatter.format(privateKeyAddress)));
            builder.leftAligned(true);
            builder.cancelText(getString(R.string.cancel));
            builder.confirmText(getString(R.string.ok));
            final ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new ConfirmPrivateKey(this, baseCoin, privateKeyAddress));
            dialog.showDialog(getSupportFragmentManager());

            return;
        }

        // Ethereum-style and VNS coins derive the address from the public key and transfer with
        // the Normal path level.
        if (coin.isEthereum() || coin.isVNSChain()) {
            // 65-byte uncompressed key: copyOfRange(1, 65) drops the format byte and passes the 64
            // coordinate bytes to CoinUtils.toEthereumHexAddress.
            final byte[] pubKey = deterministicKey.getUncompressedPubKey();
            final String address = CoinUtils.toEthereumHexAddress(Arrays.copyOfRange(pubKey, 1, pubKey.length));
            startImport(address, HDSeed.PurposePathLevel.Normal, deterministicKey);
        } else if (coin.isEosOrForkChain()) {
            // EOS-family import logs in for the mainnet coin, fetches the key list for this key,
            // then loads the accounts. showImportSuccess or showImportError closes the wait dialog
            // at whichever step ends the chain.
            showDefaultWaitDialog();

            // Copied because key is reassigned above and so cannot be captured by the anonymous
            // callbacks.
            final String keyCopy = key;
            final AccountLoginFlow flow = new AccountLoginFlow();
            flow.loginForCoinPath(coin.getMainnetCoin(), new AccountLoginFlow.LoginCallback() {
                @Override
                public void onLoginResult(boolean success, User user) {
                    if (success) {
                        ImportTool.fetchKeyListAsync(coin.getMainnetCoin(), deterministicKey, new ImportTool.KeyListCallback() {
                            @Override
                            public void onError(ImportTool.ImportError error) {
                                showImportError(error);
                            }

                            @Override
                            public void onKeys(List<String> result) {
                                ImportTool.loadEosAccountsAsync(coin.getMainnetCoin(), deterministicKey, keyCopy, result, new ImportTool.KeyListCallback() {
                                    @Override
                                    public void onError(ImportTool.ImportError error) {
                                        showImportError(error);
                                    }

                                    @Override
                                    public void onKeys(List<String> result) {
                                        showImportSuccess();
                                    }
                                });
                            }
                        });
                    } else {
                        showImportError(ImportTool.ImportError.unKnown);
                    }
                }
            });
        } else {
            // Omni tokens sit on Bitcoin addresses, so their addresses are encoded as BTC.
            final Coin baseCoin = coin.isOmni() ? Coin.BTC : coin;
            // Default address from the hash160 of the key's public key. It is used only for coins
            // outside the picker list below.
            String address = CoinUtils.encodeAddressForCoin(CoinUtils.hash160(deterministicKey.getPubKey()), baseCoin);

            // For these Bitcoin-family coins the user picks the address form, because one key maps
            // to different compressed, uncompressed and, for BTC, SegWit addresses.
            if (baseCoin == Coin.BTC || baseCoin == Coin.SBTC || baseCoin == Coin.BCD || baseCoin == Coin.BCHSV || baseCoin == Coin.BCC || baseCoin == Coin.BCHA) {
                final List<AddressPickerDialog.Option> addresses = getAddressOptions(baseCoin);
                if (addresses == null && addresses.size() == 0)
                    return;
                // The picker is kept in a field so its listener can dismiss it after a choice.
                addressPicker = new AddressPickerDialog();
                addressPicker.setOptions(addresses);

                addressPicker.listener = new AddressPickerDialog.OnOptionSelectedListener() {
                    @Override
                    public void onSelected(final AddressPickerDialog.Option item) {
                        HDSeed.PurposePathLevel pathLevel;
                        // The path level is found by comparing the option label with the SegWit
                        // string resources, so getAddressOptions must build its labels from the
                        // same resources.
                        if (item.getLabel().equals(getString(R.string.address_format_segwit_des))) {
                            pathLevel = HDSeed.PurposePathLevel.P2SHP2WPKH;
                        } else if (item.getLabel().equals(getString(R.string.address_format_segwit_native_des))) {
                            pathLevel = HDSeed.PurposePathLevel.P2WPKH;
                        } else {
                            pathLevel = HDSeed.PurposePathLevel.Normal;
                        }

                        // Omni coins first ask whether to use Omni mode; either answer then starts
                        // the import.
                        if (coin.isOmni()) {
                            ImportKeyActivity.this.showOmniConfirm(item.getAddress(), pathLevel, item.getKey());
                        } else {
                            startImport(item.getAddress(), pathLevel, item.getKey());
                        }
                        addressPicker.dismiss();
                    }
                };
                addressPicker.show(getSupportFragmentManager());
            } else {
                // switch an uncompressed key to its compressed form
                if(!deterministicKey.isCompressed()) {
                    final DeterministicKey compressed = new DeterministicKey(deterministicKey.getPrivKey(), null, true);
                    address = compressed.toCoinAddress(baseCoin);
                    deterministicKey = compressed;
                }
                startImport(address, HDSeed.PurposePathLevel.Normal, deterministicKey);
            }
        }
    }

    /**
     * Builds the picker options for one private key: uncompressed and compressed legacy addresses
     * always, a P2SH-wrapped SegWit address for a BTC base coin, and native SegWit only when the
     * coin itself is BTC. Each option holds a label, the shown address, the plain address and the
     * key that owns it. Returns an empty list when no key has been parsed.
     */
    public List<AddressPickerDialog.Option> getAddressOptions(final Coin baseCoin) {
        final List<AddressPickerDialog.Option> addresses = new ArrayList<AddressPickerDialog.Option>();
        if (deterministicKey == null)
            return addresses;

        DeterministicKey compressedKey, uncompressedKey;

        // Whichever form was parsed is kept, and the other form is rebuilt from the same private
        // key bytes.
        if (deterministicKey.isCompressed()) {
            compressedKey = deterministicKey;
            uncompressedKey = new DeterministicKey(deterministicKey.getPrivKey(), null, false);
        } else {
            compressedKey = new DeterministicKey(deterministicKey.getPrivKey(), null, true);
            uncompressedKey = deterministicKey;
        }

        String uncompressedAddress = uncompressedKey.toAddress();
        if (baseCoin == Coin.BCHA) {
            // For BCHA only the shown address is turned into eCash form. The third field keeps the plain
            // address.
            uncompressedAddress = BchAddressCodec.decodeCashAddr(uncompressedAddress);
        }

        AddressPickerDialog.Option item = new AddressPickerDialog.Option(
                getString(R.string.import_dialog_uncompress_address),
                uncompressedAddress,
                uncompressedKey.toAddress(),
                uncompressedKey);
        addresses.add(item);

        String compressedAddress = compressedKey.toAddress();
        if (baseCoin == Coin.BCHA) {
            compressedAddress = BchAddressCodec.decodeCashAddr(compressedAddress);
        }

        item = new AddressPickerDialog.Option(
                getString(R.string.import_dialog_compress_address),
                compressedAddress,
                compressedKey.toAddress(),
                compressedKey);
        addresses.add(item);

        if (baseCoin != null && baseCoin == Coin.BTC) {
            if (baseCoin == Coin.BTC || baseCoin == Coin.SBTC || baseCoin == Coin.BCD) {
                // Wraps the compressed key's hash160 in a P2SH address; both SegWit forms always
                // use the compressed key. The option is skipped if the encoder returns empty.
                final String p2shAddress = CoinUtils.encodeP2shHashAddress(CoinUtils.hash160(compressedKey.getPubKey()), baseCoin);
                if (!Utils.isEmpty(p2shAddress)) {
                    item = new AddressPickerDialog.Option(
                            getString(R.string.address_format_segwit_des),
                            p2shAddress,
                            p2shAddress,
                            compressedKey);
                    addresses.add(item);
                }
            }

            if (coin == Coin.BTC) {
                // Native SegWit address built from the compressed public key; skipped if the
                // encoder returns empty.
                final String p2wpkhAddress = CoinUtils.encodeBech32Address(compressedKey.getPubKey(), baseCoin);
                if (!Utils.isEmpty(p2wpkhAddress)) {
                    item = new AddressPickerDialog.Option(
                            getString(R.string.address_format_segwit_native_des),
                            p2wpkhAddress,
                            p2wpkhAddress,
                            compressedKey);
                    addresses.add(item);
                }
            }
        }

        return addresses;
    }

    /**
     * Shows the wait dialog and asks ImportTool what the key holds. A spendable result goes to
     * prepareImport, other assets go to checkAssetTransfer, and errors close the dialog. A new
     * ImportTool replaces the field on each call.
     */
    public final void startImport(String address, final HDSeed.PurposePathLevel pathLevel, final DeterministicKey key) {
        showDefaultWaitDialog();
        importTool = new ImportTool();
        importTool.startImport(coin, key, address, pathLevel, useOmniMode, new ImportTool.ImportCallback() {
            @Override
            public void onError(ImportTool.ImportError error) {
                showImportError(error);
            }

            @Override
            public void onAssets(AnotherAssets anotherAssets) {
                checkAssetTransfer(anotherAssets);
            }

            @Override
            public void onResult(ImportTool.ImportResult result) {
                prepareImport(result);
            }
        });
    }

    /**
     * Resolves the coin's destination address. TransferAddressCallback then fills result.address
     * and continues to sendTransfer, going through DetailCallback first for Omni coins.
     */
    public final void prepareImport(final ImportTool.ImportResult result) {
        ImportTool.resolveCoinAddress(coin, new TransferAddressCallback(this, result));
    }

    /**
     * Builds a transaction from the result's outputs to result.address, passing result.label,
     * which DetailCallback sets to a BTC address for Omni coins, and signs it. A null signed
     * payload is reported as an unknown error.
     */
    public final void sendTransfer(final ImportTool.ImportResult result) {
        final TxTool txTool = new TxTool();
        txTool.setupTransaction(coin, result.getUtxos(), result.address, result.label, result.getPurposeLevel(), result.getOmniDetails());
        txTool.start2(new TxTool.SignCallback() {
            @Override
            public void onSigned(byte[] signedTx) {
                if (signedTx == null) {
                    showTxError(TxTool.TxToolError.unKnown);
                    return;
                }
                showBroadcastConfirm(txTool, signedTx);
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }

            @Override
            public void onSignedList(ArrayList<byte[]> signedTxs) {}
        });
    }

    /**
     * Runs in the background. It fetches signing information for the coin with the parsed key and
     * hands it to showAssetConfirm on the UI thread; errors go to showTxError.
     */
    @Background
    public void checkTransferAssets(final AnotherAssets assets) {
        final SigningCallback signing = new SigningCallback(coin, deterministicKey);
        signing.fetchSigningInfo(new SigningCallback.InfoListener() {
            @Override
            public void onInfo(TxService.TxSigningInfo info) {
                showAssetConfirm(assets, info, signing);
            }

            @Override
            public void onError(TxTool.TxToolError error) {
               showTxError(error);
            }
        });
    }

    @UiThread
    public void showBroadcastConfirm(final TxTool txTool, final byte[] signedTx) {
        dismissProgressDialog();

        final String amountString = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(txTool.getTotalValue()));
        final String feesString = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(txTool.getTotalFees()));
        final String coinSymbol = CoinHelper.getSimpleCode(coin.code);
        final String feeSymbol = coin.isOmni() ? CoinHelper.getSimpleCode(Coin.BTC.code) : coinSymbol;
        final String message = String.format(getString(R.string.import_key_confirm), amountString, coinSymbol, feesString, feeSymbol);
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        final ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                signTransaction(signedTx, txTool);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(AppContextProvider.current().getActivity().getSupportFragmentManager());
    }

    @Background
    public void signTransaction(final byte[] signBytes, final TxTool txTool) {
        txTool.broadcast(coin, signBytes, new TxTool.BroadcastCallback() {
            @Override
            public void onFailure(String message) {
                showTxMessage(message);
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }

            @Override
            public void success() {
                showImportSuccess();
            }
        });
    }

    @UiThread
    public void showImportSuccess() {
        dismissProgressDialog();

        if (returnResult) {
            if (coin.isEosOrForkChain()) {
                final String tips = getString(R.string.import_key_success) + "," + getString(R.string.import_key_select_eos_support);

                final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(tips);
                final ConfirmDialog dialog = builder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        ImportKeyActivity.this.setResult(RESULT_OK);
                        ImportKeyActivity.this.finish();
                    }
                });
                dialog.setDismissible(false);
                dialog.showDialog(getSupportFragmentManager());
            } else if (CoinHelper.isEthEvmOrEtcChain(coin.code) && addressMode) {
                showMessage(getString(R.string.import_key_success));
                confirmButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImportKeyActivity.this.setResult(RESULT_OK);
                        ImportKeyActivity.this.finish();
                    }
                }, 1500);
            } else{
                ToastUtils.showThen(this, R.string.import_key_success, 1000, new Runnable() {
                    @Override
                    public void run() {
                        ImportKeyActivity.this.setResult(RESULT_OK);
                        ImportKeyActivity.this.finish();
                    }
                });
            }
        } else {
            showMessage(getString(R.string.import_key_success));
        }
    }

    @UiThread
    public void showImportError(ImportTool.ImportError error) {
        if (error != null)
            showMessage(error.toString());
        dismissProgressDialog();
    }

    @UiThread
    public void showTxError(TxTool.TxToolError error) {
        if (error != null)
            showMessage(error.toString());
        dismissProgressDialog();
    }

    @UiThread
    public void showTxMessage(String message) {
        if (!Utils.isEmpty(message))
            showMessage(message);
        dismissProgressDialog();
    }

    /**
     * REUSE runs the method directly when it is already on the UI thread, as when it is called
     * from the picker listener, instead of posting it. Yes sets useOmniMode before starting the
     * import; No starts the same import with the flag left false.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOmniConfirm(final String address, final HDSeed.PurposePathLevel addressSegwit, final DeterministicKey key) {
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.multisig_import_omni_tip));
        builder.confirmText(getString(R.string.status_newest_yes));
        builder.cancelText(getString(R.string.status_newest_no));
        final ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                useOmniMode = true;
                startImport(address, addressSegwit, key);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                startImport(address, addressSegwit, key);
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Hides the key field while the message is shown and brings it back only on confirm, because
     * the dialog cannot be dismissed any other way.
     */
    @UiThread
    public void showMessage(String message) {
        keyInput.setVisibility(View.GONE);
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        final ConfirmDialog dialog = builder.build();
        dialog.setDismissible(false);
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                keyInput.setVisibility(View.VISIBLE);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Resolves the coin's address first but does not use its value; only success lets
     * checkTransferAssets run.
     */
    public final void checkAssetTransfer(final AnotherAssets assets) {
        ImportTool.resolveCoinAddress(coin, new ImportTool.AddressCallback() {
            @Override
            public void onError(ImportTool.ImportError error) {
                showImportError(error);
            }

            @Override
            public void onAddress(String address) {
                checkTransferAssets(assets);
            }
        });
    }

    @UiThread
    public void showAssetConfirm(final AnotherAssets anotherAssets,
                          final TxService.TxSigningInfo txSigningInfo,
                          final SigningCallback cu) {

        dismissProgressDialog();

        // The amount uses the coin's precision; the fee below uses the precision of the coin that
        // pays it.
        final String amountString = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(anotherAssets.getAmount()));
        final String symbol = CoinHelper.getSimpleCode(coin.code);
        String tips = getString(R.string.import_key_confirm);

        // Fee currency: ETH, ETC and VNS pay in themselves. Coins where CoinHelper.isVnsToken holds pay in VNS.
        // All others pay in ETH.
        if (coin == Coin.ETH || coin == Coin.ETC)
            tips = String.format(tips, amountString, symbol, AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(txSigningInfo.unsignedTx.getFee())), symbol);
        else if (coin == Coin.VNS)
            tips = String.format(tips, amountString, symbol, AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(txSigningInfo.unsignedTx.getFee())), symbol);
        else if (CoinHelper.isVnsToken(coin.code)) {
            tips = String.format(tips, amountString, symbol, AddressFormatter.formatAmount(Coin.VNS.getPrecision(), String.valueOf(txSigningInfo.unsignedTx.getFee())), "VNS");
        } else
            tips = String.format(tips, amountString, symbol, AddressFormatter.formatAmount(Coin.ETH.getPrecision(), String.valueOf(txSigningInfo.unsignedTx.getFee())), "ETH");

        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(tips);
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        final ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                // Signs and sends in the background; the wait dialog stays up until
                // showImportSuccess or showTxError closes it.
                sendSignedTx(txSigningInfo, cu);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * On success, besides the success screen, it posts a RefreshEvent on the default EventBus so
     * that subscribers can reload.
     */
    @Background
    public void sendSignedTx(TxService.TxSigningInfo txSigningInfo,
                      final SigningCallback cu) {

        cu.signAndSend(txSigningInfo, new SigningCallback.ResultListener() {
            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }

            @Override
            public void success() {
                showImportSuccess();
                EventBus.getDefault().post(new RefreshEvent("refresh"));
            }
        });
    }

    /** The menu offers the import of a key exported as this app's protected QR. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.import_key, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the protected-QR import screen; other items fall through to the base class.
        if (item.getItemId() == R.id.import_melrofen_qr) {
            ImportMelrofenQrActivity_.intentBuilder(this).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Click
    public void onScanClicked() {
        // 0 is the value of PERMISSION_GRANTED. Request code 6 is matched in
        // onRequestPermissionsResult, and scan code 101 is matched in onActivityResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 6);
        } else {
            ScanActivity_.builder(this).startForResult(101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 6:
                // An empty grant array, as from a cancelled request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScanActivity_.builder(this).startForResult(101);
                } else {
                    showMessage(getResources().getString(R.string.request_permission_camera));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result helper gets the first claim on every result; only results it does not handle
        // reach the request codes below.
        if (resultHelper.onActivityResult(requestCode, resultCode, data))
            return;

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 102 returns a newly chosen coin, which replaces coin and refreshes the titles.
                case 102:
                    final Coin newCoin = (Coin) data.getSerializableExtra(MyReceiveAddressActivity.TOKEN_INFO_EXTRA_KEY);
                    if (newCoin != null) {
                        coin = newCoin;
                        updateTitles();
                    }
                    break;

                // 101 is the QR scanner. Encrypted texts, detected as in handleKeyFormat but with
                // no cached decryption, open the password dialog and put the decrypted key into
                // the field; other texts go into the field directly. The import still waits for
                // the confirm click.
                case 101:
                    String qrText = (String) data.getSerializableExtra("result");
                    if (qrText != null) {
                        final PasswordDialogFragment.Builder builder = PasswordDialogFragment.builder();
                        builder.withQrContent(qrText);
                        builder.withListener(new DialogPasswordWithOther.IDialogPasswordListener() {
                            @Override
                            public void onDecrypted(String qrText) {
                                keyInput.setText(qrText);
                            }
                        });

                        if (qrText.toUpperCase().startsWith("6P")) {
                            builder.withSecurityType(DialogPasswordWithOther.SecurityType.BIP38);
                            builder.build().show(getSupportFragmentManager());
                            return;
                        }

                        if (!qrText.startsWith("%")) {
                            final String[] parts = qrText.split("/");

                            if (parts.length == 3) {
                                builder.withSecurityType(DialogPasswordWithOther.SecurityType.MelroFen);
                                builder.build().show(getSupportFragmentManager());
                                return;
                            }
                        }

                        keyInput.setText(qrText);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes with RESULT_OK, so the result code alone does not tell a back press
        // from a successful import.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the field grouped in fours and enables the confirm button only when the field holds
     * text.
     */
    @AfterViews
    public void setupKeyInputWatcher() {
        keyInput.requestFocus();
        keyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (formatting) { // skip the change made by our own setText below
                    formatting = false;
                } else {
                    String qrText = editable.toString().replaceAll(" ", "");

                    // show the key in groups of four characters
                    final SpannableStringBuilder ssb = new SpannableStringBuilder(qrText);
                    // Inserts from the end backwards so earlier indices stay valid. For
                    // "abcdefghij", spaces go in at index 8 and then at 4, giving "abcd efgh ij".
                    for (int i = ssb.length() - 1; i >= 0; --i) {
                        if (i > 0 && i % 4 == 0) {
                            ssb.insert(i, " ");
                        }
                    }

                    // Set before setText because setText calls this watcher again before
                    // returning.
                    formatting = true;
                    keyInput.setText(ssb);
                    // The cursor moves to the end after every rewrite, so edits made in the middle
                    // also leave it at the end.
                    keyInput.setSelection(ssb.length());
                }

                if (!TextUtils.isEmpty(keyInput.getText())) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }
}
