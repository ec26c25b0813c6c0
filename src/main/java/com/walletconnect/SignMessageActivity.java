/*
 * Signs a message that is typed or scanned, using the key of one account address, and shows the
 * resulting signature. The address, derivation path and coin arrive as extras; initViews shows the
 * shortened address, attaches the text watcher, applies any initial message and starts QR
 * generation for the address in the background. Tapping sign either sends the message to an
 * external signing activity when WalletManager reports a custom account, or, through
 * hardwareHelper, gets the key on a worker thread and signs in-process. Both routes end in
 * showSignature or showError, which restore the controls locked during signing, and the result can
 * then be copied or shown as a QR code.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.connection.BithdSignMessageActivity_;
import com.melrofen.lib.hdpath.Bip44Address;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.AddressHistory;
import com.melrofen.trx.ECKeyTRX;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_sign_message)
public class SignMessageActivity extends BaseDialogActivity {

    /**
     * Address QR image, written by the background generator and then handed to showQrBitmap.
     */
    public Bitmap qrBitmap;

    /**
     * 账户在链上的地址
     */
    @Extra
    public AddressHistory addressHistory;

    /**
     * 账户在派生树上的路径（用于获取私钥）
     */
    @Extra
    public HDSeed.Path hdPath;

    /**
     * 币种
     */
    @Extra
    public Coin coin;

    /**
     * 外部传入的待签名内容（可选，用于自动填充）
     */
    @Extra
    public String initialMessage;

    /**
     * 顶部工具栏
     */
    @ViewById
    public Toolbar toolbar;

    /**
     * 待签名消息输入框
     */
    @ViewById
    public EditText messageInput;

    /**
     * 签名结果展示
     */
    @ViewById
    public TextView signatureView;

    /**
     * 地址简写显示
     */
    @ViewById
    public TextView addressView;

    /**
     * 签名按钮
     */
    @ViewById
    public Button signButton;

    /**
     * 签名过程中的进度条
     */
    @ViewById
    public ProgressBar progressBar;

    @ViewById
    public ImageView qrPlaceholder;

    /**
     * 地址对应的二维码展示区
     */
    @ViewById
    public ImageView qrImageView;

    /**
     * 扫码按钮（填充待签名消息）
     */
    @ViewById
    public ImageButton scanButton;

    @Pref
    public AppPreferences_ prefs;

    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * 签名结果区域容器
     */
    @ViewById
    public FrameLayout resultContainer;

    /**
     * Created in initHardwareHelper; onSignClicked runs local signing through it, and
     * onActivityResult lets it consume results before any other handling.
     */
    public ActivityResultHelper hardwareHelper;

    /**
     * 最近一次签名结果（用于复制或生成二维码）
     */
    public String signature;

    /**
     * Every edit re-evaluates the sign button and hides a shown result, so an earlier signature
     * disappears as soon as the message changes.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSignButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            resultContainer.setVisibility(View.GONE);
            qrPlaceholder.setVisibility(View.INVISIBLE);
            signButton.setVisibility(View.VISIBLE);
            scanButton.setEnabled(true);
        }
    };

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0f);
        }
        // Falls back to the current theme's coin when no coin extra was given, because signing
        // reads coin later.
        if (coin == null) {
            coin = CoinThemes.getTheme().getCoin();
        }
        addressView.setText(AddressFormatter.format(addressHistory.getAddress(), 4));
        messageInput.addTextChangedListener(textWatcher);
        // Set after the watcher is attached, so the initial text also updates the sign button and
        // the result views.
        if (initialMessage != null) {
            messageInput.setText(initialMessage);
        }
        // Runs in the background and posts its bitmap back through showQrBitmap.
        generateQrCode();
    }

    @AfterViews
    public void initHardwareHelper() {
        hardwareHelper = new ActivityResultHelper(this);
    }

    @Click
    public void onCloseClicked() {
        finish();
    }

    @Click
    public void onCopyAddressClicked() {
        if (addressHistory != null) {
            ClipboardHelper.copy(addressHistory.getAddress());
            ToastUtils.show(this, R.string.me_address_copied);
        }
    }

    @Click
    public void onScanClicked() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Camera access is requested first; onRequestPermissionsResult opens the scanner when
            // request 6 is granted.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 6);
        } else {
            ScanActivity_.builder(SignMessageActivity.this).startForResult(1051);
        }
    }

    @Background
    public void generateQrCode() {
        // Encodes the address into a QR bitmap with size 200 off the main thread; showQrBitmap
        // then sets it on the main thread.
        qrBitmap = QrCodeGenerator.generate(addressHistory.getAddress(), 200);
        showQrBitmap(qrBitmap);
    }

    @UiThread
    public void showQrBitmap(Bitmap bitmap) {
        qrImageView.setImageBitmap(bitmap);
    }

    @Click
    public void onShowAddressQrClicked() {
        AddressQrFragment.AddressFragmentBuilder addressFragmentBuilder = AddressQrFragment.builder();
        addressFragmentBuilder.setAddress(addressHistory.getAddress());
        // Uses the saved coin code preference, defaulting to BTC, rather than the coin extra.
        addressFragmentBuilder.setCoinCode(prefs.coinCode().getOr(Coin.BTC.code));
        addressFragmentBuilder.setShowUpdateButton(false);
        // Shown on the fragment manager of the top activity from AppContextProvider, not
        // necessarily this activity's manager.
        addressFragmentBuilder.build().show(AppContextProvider.getInstance().getTopActivity().getSupportFragmentManager());
    }

    @Click
    public void onSignClicked() {
        // Signing stops here when checkPrivateKey returns false for this coin code.
        if (!AddressPrivateKeyUtils.checkPrivateKey(coin.getCode(), this)) {
            return;
        }
        // The message is trimmed, so leading and trailing whitespace is never signed and input
        // made only of whitespace counts as empty.
        String message = messageInput.getText().toString().trim();
        if (Utils.isEmpty(message)) {
            ToastUtils.show(this, R.string.sign_message_input_empty);
            return;
        }
        WalletManager walletManager = WalletManager.getInstance();
        // Custom accounts sign through the external activity and come back through
        // onActivityResult with request 9; other accounts sign with a derived or imported key.
        if (walletManager.isCustomAccount()) {
            signWithHardware(message);
        } else {
            // Local signing is passed to hardwareHelper.execute as a Runnable rather than being
            // started here.
            hardwareHelper.execute(new Runnable() {
                @Override
                public void run() {
                    startSoftwareSign(SignMessageActivity.this, message);
                }
            });
        }
    }

    @Click
    public void onSignatureOptionsClicked() {
        String text = signatureView.getText().toString().trim();
        if (Utils.isEmpty(text)) {
            return;
        }
        // Stores the shown text so the menu's copy and QR actions use the signature that was on
        // screen when the menu opened.
        this.signature = text;
        showSignatureMenu();
    }

    /**
     * Must be called on the main thread: it locks input, shows progress and hides the keyboard
     * before signing on a new thread.
     */
    public final void signWithKey(String message) {
        messageInput.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        signButton.setVisibility(View.INVISIBLE);
        scanButton.setEnabled(false);
        qrPlaceholder.setVisibility(View.INVISIBLE);
        resultContainer.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        new Thread() {
            @Override
            public void run() {
                String signature = null;
                try {
                    String coinCode = coin.getCode();
                    boolean tron = CoinHelper.isTrxChain(coinCode);
                    DeterministicKey key;
                    // Key source: an account-model coin whose AccountManager info has an imported
                    // private key uses that key; otherwise a tron coin whose AddressProvider info
                    // has an imported key uses that key; every other case derives the key from the
                    // HD seed using the address's purpose level, hdPath and address index.
                    if (!CoinHelper.isAccountModelCoin(coinCode) || !AccountManager.getInstance().getAddressInfo().isPrivateKeyImported()) {
                        if (!tron || !AddressProvider.getInstance().getAddressInfo().isPrivateKeyImported()) {
                            HDSeed hdSeed = HDSeed.getInstance();
                            CoinAccount coinAccount = hdSeed.getAccount(coin, addressHistory.getPathType().getPurposePathLevel());
                            key = coinAccount.deriveKey(hdPath, addressHistory.getIndex());
                            signature = signMessageByKey(key, tron, message);
                            key.wipe();
                        } else {
                            key = AddressPrivateKeyUtils.getInstance().getKey(coinCode);

                            signature = signMessageByKey(key, tron, message);
                            key.wipe();
                        }
                    } else {
                        key = AddressPrivateKeyUtils.getInstance().getKey(coinCode);

                        signature = signMessageByKey(key, tron, message);
                        key.wipe();
                    }

                } catch (final Exception e) {
                    // On any exception a toast is posted through the view's queue, and signature
                    // stays null.
                    signatureView.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(SignMessageActivity.this, R.string.sign_message_wrong);
                        }
                    });
                }
                // Runs after both success and failure; a null signature makes showSignature bring
                // back the sign button instead of the result.
                showSignatureResult(SignMessageActivity.this, signature);
            }
        }.start();
    }

    private String signMessageByKey(DeterministicKey key, boolean tron, String message) throws Exception {

        String signature = null;
        if (tron) {
            // The tron path hashes the bytes from buildTronMessageBytes with Keccak-256, signs
            // them with the raw key pair and returns the signature bytes as 0x-prefixed hex.
            byte[] hash = CoinUtils.keccak256(CoinUtils.buildTronMessageBytes(message));
            signature = "0x" + CoinUtils.toHexString(new ECKeyTRX(key.getPrivKey(), key.getPubKey(), true).sign(hash).toByteArray());
        } else {
            // Other coins use the key's Ethereum-style message signing for Ethereum and fork
            // chains, and its general signMessage otherwise.
            signature = coin.isEthereumOrForkChain() ? key.signEthereumMessage(message, coin) : key.signMessage(message, coin);
        }
        return signature;
    }

    public static void startSoftwareSign(SignMessageActivity activity, String message) {
        activity.signWithKey(message);
    }

    public static void showSignatureResult(SignMessageActivity activity, String sign) {
        activity.showSignature(sign);
    }

    /**
     * Locks the controls in the same way as local signing; showSignature or showError restores
     * them when request 9 returns.
     */
    public final void signWithHardware(String message) {
        messageInput.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        signButton.setVisibility(View.INVISIBLE);
        scanButton.setEnabled(false);
        qrPlaceholder.setVisibility(View.INVISIBLE);
        resultContainer.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);

        // Builds the address path from the coin, account 0, the chain value of hdPath and the
        // address index, for the external signer.
        Bip44Address bip44Address = HdKeyPath.forCoin(coin).account(
                0
        ).chain(hdPath.value()).address(addressHistory.getIndex());
        BithdSignMessageActivity_.intentBuilder(this)
                .address(addressHistory.getAddress())
                .message(message)
                .bip44Address(bip44Address)
                .coin(coin)
                .startForResult(9);
    }

    public final void showSignature(final String signature) {
        // Posted to the view's queue so the worker thread in signWithKey can call it.
        signatureView.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty signature leaves the result hidden and shows the sign button
                // again; either way input, scanning and the progress bar are reset.
                if (!Utils.isEmpty(signature)) {
                    signatureView.setText(signature);
                    resultContainer.setVisibility(View.VISIBLE);
                    qrPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    signButton.setVisibility(View.VISIBLE);
                }
                scanButton.setEnabled(true);
                messageInput.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void showErrorResource(int resId) {
        showError(getString(resId));
    }

    /**
     * Touches views directly, so unlike showSignature it must be called on the main thread.
     */
    public final void showError(final String message) {
        messageInput.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
        signButton.setVisibility(View.VISIBLE);
        scanButton.setEnabled(true);
        qrPlaceholder.setVisibility(View.VISIBLE);
        resultContainer.setVisibility(View.INVISIBLE);
        ToastUtils.showMessage(this, message);
    }

    public void showSignatureMenu() {
        final String[] items = {
                getResources().getString(R.string.address_copy),
                getResources().getString(R.string.address_book_new_qr_code)
        };
        ActionSheetBuilder actionSheetBuilder = ActionSheetBuilder.create(SignMessageActivity.this);
        actionSheetBuilder.setCancelText(R.string.cancel);
        actionSheetBuilder.setItems(items);
        actionSheetBuilder.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                // Index 0 does nothing; index n selects items[n - 1], and the action is then
                // chosen by matching the label text, not by position.
                switch (index) {
                    case 0:
                        return false;

                    default:
                        if (items[index - 1].equals(getResources().getString(R.string.address_copy))) {// 复制
                            // The signature field is set only in onSignatureOptionsClicked, so it
                            // holds the text shown when the menu was opened.
                            if (signature != null) {
                                ClipboardHelper.copy(signature);
                                ToastUtils.show(SignMessageActivity.this, R.string.sign_message_output_copied);
                            }
                        } else if (items[index - 1].equals(getResources().getString(R.string.address_book_new_qr_code))) {// 生成二维码
                            AddressQrFragment.AddressFragmentBuilder addressFragmentBuilder = AddressQrFragment.builder();
                            // Reuses the address QR fragment to show the signature text as a QR
                            // code.
                            addressFragmentBuilder.setAddress(signature);
                            addressFragmentBuilder.setShowUpdateButton(false);
                            addressFragmentBuilder.setCoinCode(prefs.coinCode().getOr(Coin.BTC.code));

                            addressFragmentBuilder.build().show(AppContextProvider.getInstance().getTopActivity().getSupportFragmentManager());
                        }

                        break;
                }
                return false;
            }
        });

        actionSheetBuilder.build().show();
    }

    public void updateSignButtonState() {
        // Untrimmed check, so text made only of whitespace enables the button, and onSignClicked
        // then rejects it as empty.
        signButton.setEnabled(!messageInput.getText().toString().isEmpty());
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing so it does not stay open over the previous screen.
        inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // hardwareHelper gets the first claim on every result; any result it consumes skips the
        // handling below, including the base call.
        if (hardwareHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (requestCode == 9) {
            if (resultCode == RESULT_OK) {// 成功
                // On success data must be non-null; a missing signature extra reaches
                // showSignature as null, which is handled as no result.
                String signature = data.getStringExtra("signature");
                showSignature(signature);
            } else {// 失败
                // A result_msg extra is shown as given; otherwise the generic failure string is
                // used.
                if (data != null && data.hasExtra("result_msg")) {
                    String msg = data.getStringExtra("result_msg");
                    showError(msg);
                } else {
                    showErrorResource(R.string.bithd_signmsg_failed);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnActivityResult(1051)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == RESULT_OK) {

            // Spaces are removed anywhere in the scanned text, so the trim below only strips other
            // whitespace such as newlines.
            String address = result.toString().replace(" ", "");
            if (Utils.isEmpty(address)) {
                return;
            }

            address = address.trim();

            // Setting the text fires the watcher, which hides any earlier result and updates the
            // sign button.
            messageInput.setText(address);
            scanButton.setEnabled(true);
            signButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            qrPlaceholder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handles the launching intent through the same onNewIntent path that later intents use.
        onNewIntent(getIntent());
        int statusColor = ContextCompat.getColor(
                this,
                R.color.eos_transfer_navigation_color
        );
        StatusBarUtils.setStatusBarColor(this, statusColor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6) {
            // Only the first grant result is checked, matching the single camera permission
            // requested in onScanClicked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScanActivity_.builder(SignMessageActivity.this).startForResult(1051);
            } else {
                ToastUtils.showMessage(this, getResources().getString(R.string.request_permission_camera));
            }
        }
    }
}
