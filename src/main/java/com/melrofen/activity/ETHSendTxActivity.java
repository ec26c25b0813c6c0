/*
 * Runs the send screen for Ethereum-chain coins and tokens. It also accepts TRX-chain coins, but
 * their send stops before any network call. The screen collects a recipient address, an amount
 * and, when custom gas is on, a gas limit, gas price and data payload. A send goes through these
 * steps in order: a repeat-send check, a balance check, an address-risk check, gas checks, a
 * server request for the unsigned transaction, verification against the entered values, a
 * confirmation sheet, signing and broadcast. Signing uses either a connected hardware device or
 * the local private key. Background and UI-thread methods hand off to each other along this chain
 * and share state through sendAddress, customGas, dataType and lastTxEt.
 */
package com.melrofen.activity;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.AddressScanCallback;
import com.walletconnect.AddressPopup;
import com.walletconnect.AmountFieldsHelper;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.walletconnect.AddressFormatter;
import com.walletconnect.ClipboardHelper;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.Currency;
import com.melrofen.model.RepeatTx;
import com.melrofen.model.SendAddress;
import com.melrofen.model.TxEt;
import com.melrofen.model.User;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;
import com.melrofen.view.VectorCompatTextView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.SwipeRightActivity;
import com.walletconnect.BithdInfoProvider;
import com.walletconnect.ToastUtils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.BitHdConnector;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ProgressController;
import com.walletconnect.TxSigningHelper;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinHelper;
import com.walletconnect.WalletTextUtils;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.SendRequest;
import com.walletconnect.AddressValidator;
import com.walletconnect.SendRequestFactory;
import com.walletconnect.CoinUtils;
import com.walletconnect.WalletManager;
import com.walletconnect.AddressRiskDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.regex.Pattern;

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
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the amount listener for the paired crypto and fiat amount fields and as the listener for
 * hardware signing events.
 */
@EActivity(R.layout.activity_send_tx_eth)
public class ETHSendTxActivity extends SwipeRightActivity implements CurrencyAmountView.AmountChangeListener, TxSigningHelper.SignStateListener {

    @Pref
    public AppPreferences_ settingsPref;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public IconTextView coinIconView;
    @ViewById
    public TextView balanceLabel;
    @ViewById
    public CurrencyAmountView amountView;

    @Extra
    public Coin coin;
    @Extra
    public String initialAddress;
    @Extra
    public CoinDetail coinDetail;

    @ViewById
    public Button sendButton;
    @ViewById
    public EditText addressEdit;
    @ViewById
    public CurrencyAmountView fiatAmountView;
    @ViewById
    public TextView balanceValue;
    @ViewById
    public ImageButton addressInfoButton;
    @ViewById
    public ImageButton balanceInfoButton;

    /**
     * Code of the coin being sent, set in initPage from coinDetail or coin. It is used in every
     * service call and in the coin-specific labels.
     */
    public String coinCode;
    /**
     * Balance in the coin's smallest unit. Sends larger than this are refused by computeShortfall,
     * and onMaxClick copies it into the amount.
     */
    @Extra
    public BigInteger balance = BigInteger.ZERO;
    @ViewById
    public EditText dataEdit;
    /**
     * Decides how the data field is turned into the transaction's data payload: Hex is sent as
     * typed behind a 0x prefix, and String is hex-encoded from its UTF-8 bytes.
     */
    public enum DataType {
        Hex(0),
        String(1);

        public int value;

        DataType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Starts as Hex and is put back to Hex by resetDataTypeToHex during initPage. dataWatcher
     * filters input only while this is Hex.
     */
    public DataType dataType = DataType.Hex;

    @ViewById
    public TextView tipTextView;

    /**
     * Created in initResultHandler. onActivityResult hands results to it only after
     * activityResultHelper has not consumed them.
     */
    public ActivityResultHelper activityResultHandler;
    /**
     * Created in initThreadHelper. It wraps the local-key signing step and gets the first look at
     * every activity result.
     */
    public ActivityResultHelper activityResultHelper;
    @ViewById
    public Button hexTypeButton;
    @ViewById
    public Button stringTypeButton;
    /**
     * Holds the server's reply from the last broadcast. onBroadcastResult reads its tx id and memo
     * for the success screen, and the screen falls back to empty strings when it is null.
     */
    public TxEt lastTxEt;
    public boolean rbfEnabled = true;
    /**
     * Code passed to onBroadcastResult after a broadcast that returns a result. Any success code
     * below failureCode leads to the success screen.
     */
    public int successCode = 200;
    /**
     * Dividing line in onBroadcastResult. A failure below this code (for example an HTTP 400) asks
     * for customer service details. A code at or above it (a 5xx, or this default when there is no
     * response or no result) finishes the screen after one second.
     */
    public int failureCode = 500;
    @ViewById
    public TextView amountErrorView;

    public View.OnClickListener navigationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    public void finish() {
        // Hides the keyboard before closing so it does not stay open over the previous screen.
        // Every close path runs through here, so the refresh event below is posted on each exit,
        // including failed sends.
        inputMethodManager.hideSoftInputFromWindow(fiatAmountView.getWindowToken(), 2);
        super.finish();
        EventBus.getDefault().post(new RefreshEvent("refresh"));
    }

    public void onConfirmSend() {
        onSendClick();
    }

    @Click
    public void onAddressBookClick() {
        // Request code 8000 is matched in onActivityResult, which reads the chosen entry from the
        // SELECTED_ADDRESS_BOOK_KEY extra.
        AddressBookActivity_.intent(this).withSelectable(true).startForResult(8000);
    }

    @Click
    public void onScanClick() {
        // Request code 6 is handled in onRequestPermissionsResult, which opens the scanner once
        // the permission is granted. Scan results come back under request code 5.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 6);
        } else {
            ScanActivity_.builder(this).startForResult(5);
        }
    }

    @OnActivityResult(5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String scanContent) {
        if (resultCode == RESULT_OK) {
            // The parser splits the scanned text for this coin. Only the address part is used and
            // any amount or memo is ignored. Setting the text fires addressWatcher, which
            // revalidates the form.
            new AddressScanCallback.Parser(scanContent, coin) {
                @Override
                public void onAddressParsed(String address, String coinCode, String amount, String memo) {
                    if (address != null)
                        addressEdit.setText(address.toString());
                }

                @Override
                public void onError(int errorType, Object... extra) {
                    ToastUtils.show(ETHSendTxActivity.this, R.string.tx_send_address_incorrect);
                }
            }.parse();
        }
    }

    @ViewById
    public EditText gasLimitEdit;
    @ViewById
    public EditText gasPriceEdit;
    @ViewById
    public CheckBox customGasCheckBox;
    @ViewById
    public View separatorView;
    @ViewById
    public ImageView addressStatusIcon;
    @ViewById
    public VectorCompatTextView tokenNameTextView;
    @ViewById
    public RelativeLayout tokenLayout;
    /**
     * Mirror of customGasCheckBox, changed only in updateGasLayout. checkGasAndSend and
     * buildAndRequestSigningInfo read it to decide whether the gas and data fields count.
     */
    public boolean customGas = false;
    @ViewById
    public LinearLayout gasLayout;
    @ViewById
    public LinearLayout gasDetailLayout;


    @Click
    public void onCustomGasClick() {
        // Turning custom gas on first asks for confirmation and turns it on only once confirmed.
        // Turning it off applies at once.
        if (customGasCheckBox.isChecked()) {
            showCustomGasDialog();
        } else
            updateGasLayout();
    }

    public void updateGasLayout() {
        customGas = customGasCheckBox.isChecked();
        // Both branches give the detail row a 54dp height and differ only in the top margin: 10dp
        // with the gas fields shown, 20dp without. For ERC20 tokens, showing the gas fields also
        // hides the token row and the data tip.
        if (customGas) {
            gasLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(this, 54));
            params2.setMargins(0, Utils.dpToPx(this, 10), 0, 0);
            gasDetailLayout.setLayoutParams(params2);
            if (coin.isERC20Coin()) {
                tokenLayout.setVisibility(View.GONE);
                dataTipView.setVisibility(View.INVISIBLE);
            }
        } else {
            gasLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(this, 54));
            params2.setMargins(0, Utils.dpToPx(this, 20), 0, 0);
            gasDetailLayout.setLayoutParams(params2);
        }
    }

    public void showCustomGasDialog() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.message(getString(R.string.address_send_tx_custom_gas_message));
        dialogBuilder.confirmText(getString(R.string.ok));
        dialogBuilder.cancelText(getString(R.string.cancel));
        ConfirmDialog dialog = dialogBuilder.build();
        // Cancelling flips the checkbox back to its state before the tap, so customGas and the
        // layout stay as they were.
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                customGasCheckBox.setChecked(!customGasCheckBox.isChecked());
            }
        });
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                updateGasLayout();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void broadcastTx(TxService.TxSigningInfo signingInfo, String signature) {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            long txId = signingInfo.unsignedTxId;

            lastTxEt = txService.sendTx(coinCode, txId, signature, TxService.SendTx.Type.Normal.getValue(), getMemo());
            if (lastTxEt != null) {
                onBroadcastResult(true, successCode);
            } else {
                ToastUtils.show(this, R.string.network_error);
                onBroadcastResult(false, failureCode);
            }
        } catch (RetrofitError ex) {
            int code;
            if (ex.getResponse() != null)
                code = ex.getResponse().code();
            else
                code = failureCode;
            onBroadcastResult(false, code);
        }
    }

    @Background
    public void fetchCustomerService() {
        try {
            TxService txService = ApiClient2.getService(TxService.class);

            TxService.Customers customers = txService.getCustomers();
            if (customers.getCustomerService() != null && !Utils.isBlank(customers.getCustomerService().getContact())) {
                showBroadcastError(getString(R.string.send_tx_boardcast_failed_customer_service, customers.getCustomerService().getContact()), customers.getCustomerService());
            } else {
                showBroadcastError(getString(R.string.send_tx_boardcast_failed), null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showBroadcastError(getString(R.string.send_tx_boardcast_failed), null);
        }
    }

    @UiThread
    public void showBroadcastError(String message, TxService.CustomerService customerService) {
        dismissProgressDialog();
        ConfirmDialog dialog;
        // The contact dialog needs a service with a non-blank contact. Otherwise a plain message
        // dialog is shown. In both, confirming closes the screen.
        if (customerService != null && !Utils.isBlank(customerService.getContact())) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.linkText(customerService.getContact());
            dialogBuilder.message(message);
            dialog = dialogBuilder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            // opens the service link if there is one, otherwise copies the contact
            dialog.setOnContactClick(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isBlank(customerService.getUrl())) {
                        Utils.openLink(customerService.getUrl());
                    } else if (!Utils.isBlank(customerService.getContact())) {
                        ToastUtils.show(ETHSendTxActivity.this, getString(R.string.address_copy_success));
                        ClipboardHelper.copy(customerService.getContact());
                    }
                }
            });
        } else {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(message);
            dialog = dialogBuilder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
        dialog.show(getSupportFragmentManager());
    }


    @UiThread
    public void onBroadcastResult(boolean success, int code) {

        try {
            // Stores the address, coin, amount and time of this attempt, whatever the outcome.
            // onSendClick compares against this record to warn about sending the same thing again.
            // A failure here is only logged so it cannot block the result handling.
            RepeatTx repeatTx = new RepeatTx(getSendAddress().getAddress(), coin.getCode(), amountController.getAmount(), new Date().getTime());
            settingsPref.edit().repeatTx().put(ApiClient2.gson.toJson(repeatTx)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // other error
        if (!success && code < failureCode) {
            fetchCustomerService();
        } else {
            dismissProgressDialog();
            setResult(RESULT_OK);
            disableSendButton();
            EventBus.getDefault().post(new RefreshEvent(""));

            // The send button is disabled and RESULT_OK is set before this split, so on a 5xx the
            // screen shows no more input and closes after a one-second delay.
            if (code >= failureCode) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else {
                // The success screen gets the amount in smallest units along with the coin's
                // decimals, so it can scale the amount itself.
                BigInteger amount = getSendAddress().getAmount();
                String txId = "";
                String memo = "";
                if (lastTxEt != null) {
                    txId = lastTxEt.getTxId();
                    memo = lastTxEt.getMemo();
                }

                SendTxSuccessActivity_.intent(this)
                    .setCoinCode(coinCode)
                    .setTxHash(txId)
                    .setSendAmount(amount.toString())
                    .setMemoInfo(memo)
                    .setDecimal(coinDetail.getDecimal())
                    .setTargetAddress(getSendAddress().getAddress())
                    .start();

                finish();
            }
        }
    }

    @UiThread
    public void disableSendButton() {
        sendButton.setBackgroundColor(getResources().getColor(R.color.gray));
        sendButton.setClickable(false);
    }


    // 签名
    public TxSigningHelper signingHelper;
    public ProgressController progressHelper;
    /**
     * One gwei in wei, 10^9. Gas prices are typed in gwei and multiplied by this, so 20 becomes
     * 20000000000.
     */
    public BigDecimal gweiUnit = new BigDecimal(Math.pow(10.0, 9.0));
    /**
     * Gas prices above this, in wei, bring up a warning. The warning message shows it divided by
     * gweiUnit, which is 100.
     */
    public BigDecimal maxGasPrice = new BigDecimal(Math.pow(10.0, 11.0));
    /**
     * Custom gas limits below this value are refused in checkGasAndSend.
     */
    public long minGasLimit = 21000L;
    public BitHdConnector deviceHelper;

    public AmountFieldsHelper amountController;

    @UiThread
    public void onSigningInfoReady(TxService.TxSigningInfo signingInfo) {

        // Checks the server's unsigned transaction against the address, amount and coin entered
        // here. On a mismatch the send ends with a validation dialog and no signing takes place.
        if (!isSigningInfoValid(signingInfo)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getResources().getString(R.string.user_address_validation_fail, User.current().getValidationLimit()));
            ConfirmDialog dialog = builder.build();
            dialog.show(getSupportFragmentManager());
            onSendFinished(false, 0, "", "");
            return;
        }

        dismissProgressDialog();

        // The fee comes from the server's unsigned transaction and is shown on the confirmation
        // sheet with the gas price and gas limit.
        long fee = signingInfo.unsignedTx.getFee();

        SendRequestFactory.SendRequestBuilder requestBuilder = SendRequestFactory.builder();
        requestBuilder.sendAddress(getSendAddress());
        requestBuilder.coinCode(coinCode);
        requestBuilder.fee(BigInteger.valueOf(fee));
        requestBuilder.gasPrice(signingInfo.getGasPrice());
        requestBuilder.gasLimit(signingInfo.getGasLimit());
        requestBuilder.unit(BitcoinUnit.ETH);
        final SendRequest request = requestBuilder.build();

        // After confirmation, signing goes through dispatchSigning when WalletManager.getInstance().isCustomAccount() holds, and
        // through the local private key otherwise.
        request.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (WalletManager.getInstance().isCustomAccount()) {
                    dispatchSigning(signingInfo);
                } else
                    signWithPrivateKey(signingInfo);
            }
        });

        // Cancelling the sheet does nothing further, because the wait dialog was already dismissed
        // above.
        request.setOnCancel(new Runnable() {
            @Override
            public void run() {
            }
        });

        request.show(getSupportFragmentManager());
    }

    @Click
    public void onHexTypeClick() {
        // Only a real change of type goes to switchDataType, since switching clears the data
        // field.
        if (dataType != DataType.Hex)
            switchDataType(DataType.Hex);
    }

    @Click
    public void onStringTypeClick() {
        if (dataType != DataType.String)
            switchDataType(DataType.String);
    }

    @Click
    public void onDataLayoutClick() {
        // Tapping anywhere in the data row focuses the data field and opens the keyboard.
        dataEdit.setFocusable(true);
        dataEdit.requestFocus();
        inputMethodManager.showSoftInput(dataEdit, 2);
    }

    @UiThread
    public void onSendFinished(final boolean success, final long amount, final String txId, final String memo) {
        // On success the success screen gets the address from sendAddress and the decimals from
        // unitPrecision. On failure only the wait dialog is removed, so the user can edit and try
        // again.
        if (success) {
            EventBus.getDefault().post(new RefreshEvent(""));
            dismissProgressDialog();

            final String from = sendAddress.getAddress();
            SendTxSuccessActivity_.intent(ETHSendTxActivity.this).setCoinCode(coinCode)
                    .setDecimal(unitPrecision)
                    .setTxHash(txId)
                    .setSendAmount("" + amount)
                    .setMemoInfo(memo)
                    .setTargetAddress(from)
                    .start();
            setResult(RESULT_OK);
            finish();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo signingInfo, String signature) {
        // Swaps the device progress view for the broadcast wait dialog, then broadcasts the
        // signature in the background.
        progressHelper.dismiss();
        showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
        broadcastTx(signingInfo, signature);
    }

    @Override
    public void onFailed() {
        // Removes both the wait dialog and the device progress view. onClosed also reaches this
        // once its timeout animation ends.
        dismissProgressDialog();
        progressHelper.dismiss();
    }

    @Override
    public void onClosed() {
        dismissProgressDialog();
        // The progress hides only when its animation ends, through onFailed().
        progressHelper.startTimeout(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                onFailed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the launching intent to onNewIntent so the screen handles it the same way as a
        // later one.
        onNewIntent(getIntent());

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        // For a custom account with no device connected, scanning starts at once so a device may
        // already be linked by the time the user confirms a send.
        if (WalletManager.getInstance().isCustomAccount() && !HardwareWalletChecker.isConnected()) {
            if (deviceHelper == null)
                deviceHelper = new BitHdConnector(this);
            deviceHelper.startScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressHelper is created only by dispatchSigning, so it can be null here.
        if (progressHelper != null)
            progressHelper.release();

        if (deviceHelper != null) {
            // Stops the discovery the screen started (none started leaves the adapter unset) and
            // the receivers that react to it.
            if (deviceHelper.scanner.adapter != null)
                deviceHelper.scanner.setDiscovery(false);
            deviceHelper.unregisterReceivers();
            deviceHelper = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 6:
                //相机权限
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Opens the scanner under request code 5, the same one onScanClick uses.
                    ScanActivity_.builder(this).startForResult(5);
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.request_permission_camera));
                }
                break;
            default:
                // Any other request code is a permission asked for by the device connector, so the
                // result is passed back to it.
                if (deviceHelper != null) {
                    deviceHelper.onPermissionResult(requestCode, permissions, grantResults);
                }
        }
    }

    public void dispatchSigning(TxService.TxSigningInfo signingInfo) {

        // When HardwareWalletChecker.isConnected() holds, the signing and progress helpers are created fresh for each send.
        // Otherwise only deviceHelper.startScan() runs and no signing starts in this call.
        if (HardwareWalletChecker.isConnected()) {
            // A fresh signing helper per send binds this activity as its listener. The outcome
            // arrives through onTxSigned, onFailed or onClosed.
            showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
            signingHelper = new TxSigningHelper(this, this);
            progressHelper = new ProgressController(this);
            signingHelper.signTx(signingInfo, CoinHelper.getMainChainCoin(coinCode));
        } else {
            if (deviceHelper == null)
                deviceHelper = new BitHdConnector(this);

            // No signing happens in this branch. The user has to confirm the send again once a
            // device is connected.
            deviceHelper.startScan();
        }
    }

    public void signWithPrivateKey(TxService.TxSigningInfo signingInfo) {
        // The signing and broadcast run only from the callback handed to
        // activityResultHelper.verify. For an invalid private key, the wait dialog is dismissed
        // and a toast appears only when AddressPrivateKeyUtils.checkPrivateKey returns true.
        activityResultHelper.verify(new Runnable() {
            @Override
            public void run() {
                showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
                try {
                    broadcastTx(signingInfo, signingInfo.sign(coin));
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, ETHSendTxActivity.this)) {
                        ToastUtils.show(ETHSendTxActivity.this, getString(R.string.ethereum_import_private_key_sign_error));
                    }
                }
            }
        });
    }

    @AfterViews
    public void initResultHandler() {
        // Created after view injection along with activityResultHelper in initThreadHelper. Both
        // must exist before onActivityResult is called.
        activityResultHandler = new ActivityResultHelper(this);
    }

    /**
     * The draft send: address, amount, fiat amount, amount text and validation state. initInputs
     * creates it, the watchers and onAmountChanged keep it current, and the send chain reads from
     * it.
     */
    public SendAddress sendAddress;

    public final SendAddress getSendAddress() {
        return sendAddress;
    }

    public String getMemo() {
        String memo = memoEdit.getText().toString();
        // Returns null when the memo is empty or only spaces, so an empty memo is not sent. Other
        // whitespace is kept.
        return memo.replace(" ", "").length() == 0 ? null : memo;
    }



    public TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // On each keystroke the draft address is updated first, then validation runs on that
            // new value, then any leftover amount error is cleared.
            applyAddressInput();
            validateInputs();
            clearAmountError();
        }
    };

    @Click
    public void showBalanceTip() {

        // Tokens are labelled with their short code and native coins with their icon-font glyph.
        String unit = "";
        if (coin.isToken()) {
            unit = CoinHelper.getSimpleCode(coinCode);
        } else {
            unit = coin.getCoinIconFont();
        }
        // Shows the full balance at unitPrecision decimals. The info button that opens this is
        // visible only when the balance field's text contains "...".
        String theBalance = String.format("%s %s %s", balanceLabel.getText().toString(), unit, BitcoinUnit.format(balance, unitPrecision));

        IconTextView textView = new IconTextView(this);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        textView.setText(theBalance);
        AddressPopup addressPopup = new AddressPopup(this);
        addressPopup.setContentView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addressPopup.showAt(balanceInfoButton);
    }

    @Click
    public void showAddressTip() {
        String address = addressEdit.getText().toString();
        // Does nothing when the address field is empty.
        if (address == null || address.length() < 1) {
            return;
        }
        TextView addressTextView = new TextView(this);
        addressTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        addressTextView.setText(AddressFormatter.format(addressEdit.getText().toString(), 4, 20));
        AddressPopup addressPopup = new AddressPopup(this);
        addressPopup.setContentView(addressTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addressPopup.showAt(addressInfoButton);
    }

    public TextWatcher dataWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (dataType == DataType.Hex) {
                String input = dataEdit.getText().toString();
                boolean isStartWith0x = false;
                // A 0x prefix is always stripped because the payload gets 0x added back when the
                // transaction is built. For example, "0x1g2" becomes "12". Writing "12" back fires
                // this watcher again, and that second pass finds nothing to change, so it returns.
                if (input != null && !input.isEmpty() && input.startsWith("0x")) {
                    isStartWith0x = true;
                    input = input.substring(2);
                }
                Pattern pattern = Pattern.compile("[^a-fA-F0-9]");
                String postFormatInput = pattern.matcher(input).replaceAll("").trim();
                // This early return stops the loop, since setText below fires this watcher again.
                if (input.equals(postFormatInput) && !isStartWith0x)
                    return;

                dataEdit.setText(postFormatInput);
                dataEdit.setSelection(postFormatInput.length());
            }
        }
    };

    @ViewById
    public EditText memoEdit;
    public TextWatcher memoWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = memoEdit.getText().toString();
            // Removes every character outside the allowed set: the listed Unicode range,
            // underscore, ASCII letters and digits, punctuation and space. Writing the result back
            // fires the watcher once more, and the equality check above then ends it.
            Pattern pattern = Pattern.compile("[^\\u4e00-\\u9fa5_a-zA-Z0-9\\p{P} ]");
            String postFormatInput = pattern.matcher(input).replaceAll("");
            if (input.equals(postFormatInput))
                return;

            memoEdit.setText(postFormatInput);
            memoEdit.setSelection(postFormatInput.length());
        }
    };
    @ViewById
    public TextView dataTipView;
    @ViewById
    public TextView trxTipView;
    @ViewById
    public TextView hexHintView;

    public void initInputs() {
        toolbar.setNavigationOnClickListener(navigationClickListener);
        // The draft must exist before the address watcher is attached and before the initial
        // address is set, because setting the text fires addressWatcher, which writes into the
        // draft.
        sendAddress = new SendAddress(SendAddress.State.NoEdit);
        addressEdit.setHint(CoinHelper.getSimpleCode(coinCode) + " " + getString(R.string.send_tx_address));
        addressEdit.addTextChangedListener(addressWatcher);
        dataEdit.addTextChangedListener(dataWatcher);
        if (initialAddress != null) {
            addressEdit.setText(initialAddress);
        }

        memoEdit.addTextChangedListener(memoWatcher);
    }

    @AfterViews
    public void initPage() {
        // With coinDetail the coin, balance and code come from it. Without it the coin falls back
        // to the current theme's coin, with the user's balance loaded only in that fallback, and
        // decimals are derived as log10 of the unit's smallest-unit count (10^18 gives 18).
        if (coinDetail != null) {
            if (coin == null)
                coin = Coin.fromValue(coinDetail.getCode());
            balance = coinDetail.getBalance();
            coinCode = coinDetail.getCode();
        } else {
            if (coin == null) {
                coin = currentTheme.getCoin();
                balance = User.current().getBalance();
            }
            coinCode = coin.code;
            int bit = (int) Math.log10(coin.getBitcoinUnit().satoshis);
            coinDetail = new CoinDetail(coinCode, bit);
        }
        // Coins on neither chain close the screen before any view set-up or price fetch.
        if (!CoinHelper.isEthChain(coinCode) && !coin.isTrxChain()) {
            finish();
            return;
        }

        // TRX-chain coins have no memo, show their own tip, and, as proceedSend shows, never get
        // past the balance check.
        if (coin.isTrxChain()) {
            separatorView.setVisibility(View.GONE);
            memoEdit.setVisibility(View.GONE);
            trxTipView.setVisibility(View.VISIBLE);
        } else
            separatorView.setVisibility(View.VISIBLE);

        extraLayout.setVisibility(View.GONE);

        LinearLayout.LayoutParams memoParams = (LinearLayout.LayoutParams) memoEdit.getLayoutParams();
        memoParams.setMargins(memoParams.leftMargin, memoParams.topMargin, memoParams.rightMargin, Utils.dpToPx(this, 30));

        balanceLabel.setText(CoinHelper.getSimpleCode(coinCode) + " " + getString(R.string.melrofen_send_tx_text_balance));

        if (coin.isToken()) {
            // Token decimals come from coinDetail, which is always non-null at this point because
            // the else branch above builds one when it is missing.
            unitPrecision = coinDetail != null ? coinDetail.getDecimal() : CoinHelper.getDecimals(coin.getCode());
            coinIconView.setText("");

            balanceValue.setText(UnitUtil.format(balance, unitPrecision, 6));

        } else {
            coinIconView.setText(coin.getIconfont());

            unitPrecision = (int) Math.log10(coin.getBitcoinUnit().satoshis);
            balanceValue.setText(UnitUtil.format(balance, unitPrecision, 6));
        }

        initInputs();

        setupAmountInputs();

        // The info button appears only when the six-decimal balance text contains "...". Its tip
        // shows the value at full precision.
        balanceInfoButton.setVisibility(balanceValue.getText().toString().contains("...") ? View.VISIBLE : View.GONE);

        if (!coin.isToken())
            amountView.setCurrencySymbol(new IconDrawable(this, coin.getIconfont()));
        else
            amountView.hideCurrencySymbol();

        seedWriteHelper = new SeedWriteAgainUtil(this);
        // The first check's result is ignored here. onSendClick repeats the check and blocks
        // sending while it is true.
        seedWriteHelper.needsWriteAgain();

        resetDataTypeToHex();

        BithdInfoProvider.checkCoinSupported(this, coinCode);
    }

    public final void switchDataType(DataType dataType) {
        // Clearing the field means a payload typed in one mode is never reread in the other.
        dataEdit.setText(null);

        if (dataType == DataType.Hex) {
            this.dataType = DataType.Hex;
            hexTypeButton.setSelected(true);
            stringTypeButton.setSelected(false);
            hexHintView.setVisibility(View.VISIBLE);

            dataEdit.setHint(getString(R.string.address_send_tx_hexadecimal_hint));
            dataTipView.setText(getString(R.string.address_send_tx_hexadecimal_tips));
        } else {
            this.dataType = DataType.String;
            hexTypeButton.setSelected(false);
            stringTypeButton.setSelected(true);
            hexHintView.setVisibility(View.GONE);

            dataEdit.setHint(getString(R.string.address_send_tx_All_hint));
            dataTipView.setText(null);
        }
    }

    @ViewById
    public LinearLayout extraLayout;
    @ViewById
    public EditText amountEdit;
    public int unitPrecision;
    @ViewById
    public EditText fiatAmountEdit;
    @SystemService
    public InputMethodManager inputMethodManager;

    public void setupAmountInputs() {
        // With precision 1 only digits are allowed, so no decimal point can be typed. The fiat
        // field always uses 2 decimals.
        amountView.setInputPrecision(unitPrecision);
        amountView.setHintPrecision(unitPrecision);
        amountView.setShift(0);
        amountView.setBitcoinUnit(unitPrecision);
        if (unitPrecision == 1)
            amountView.setDigitsKey("0123456789");

        fiatAmountView.setInputPrecision(2);
        fiatAmountView.setHintPrecision(2);
        fiatAmountView.setBitcoinUnit(unitPrecision);

        amountController = new AmountFieldsHelper(amountView, fiatAmountView);
        // Fiat input stays off until refreshFeeRate has applied a price.
        amountController.setFiatEnabled(false);
        amountController.setListener(this);

        amountView.setDecimalDigits(unitPrecision);
        fiatAmountView.setDecimalDigits(2);

        // Runs in the background and then calls refreshFeeRate back on the UI thread.
        fetchPriceAndRefresh();
    }

    @Override
    public void onAmountChanged() {
        // The draft is updated before validation so validation checks the new amount.
        applyAmountValues();
        validateInputs();
    }

    public SeedWriteAgainUtil seedWriteHelper;

    public final void applyAddressInput() {
        SendAddress sendAddress = getSendAddress();
        String input = addressEdit.getText().toString();

        // WalletTextUtils.decodeAndTrimAddress is applied only to non-empty input. Empty text is stored as is.
        if (input.length() > 0)
            input = WalletTextUtils.decodeAndTrimAddress(input);

        sendAddress.setAddress(input);
    }

    public final void applyAmountValues() {
        SendAddress address = getSendAddress();
        // Stores the amount in smallest units together with the fiat value and the raw text typed.
        address.setAmount(amountController.getAmount());

        address.setCurrencyAmount(amountController.getFiatAmount());

        address.setAmountText(amountController.getAmountInput());
    }


    @AfterViews
    public void initThreadHelper() {
        activityResultHelper = new ActivityResultHelper(this);
    }

    @Click
    public void onSendClick() {
        // While a seed write-again is required, the send is blocked.
        if (seedWriteHelper.needsWriteAgain()) {
            return;
        }

        // A stored record equal to one built from the current address, coin, amount and time
        // triggers an "are you sure" dialog that goes on only when confirmed. A missing or
        // unreadable record is skipped, so the send is never blocked by it.
        if (!Utils.isBlank(settingsPref.repeatTx().getOr(""))) {
            try {
                RepeatTx localRepeatTx = ApiClient2.gson.fromJson(settingsPref.repeatTx().getOr(""), RepeatTx.class);
                RepeatTx currentRepeatTx = new RepeatTx(getSendAddress().getAddress(), coinCode, amountController.getAmount(), new Date().getTime());
                if (localRepeatTx.equals(currentRepeatTx)) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();

                    dialogBuilder.message(getString(R.string.send_tx_same_address_again));
                    dialogBuilder.cancelText(getString(R.string.send_tx_same_address_again_cancel));
                    dialogBuilder.confirmText(getString(R.string.send_tx_same_address_again_ok));

                    ConfirmDialog dialog = dialogBuilder.build();
                    dialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            proceedSend();
                        }
                    });

                    dialog.show(getSupportFragmentManager());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        proceedSend();
    }

    public void proceedSend() {
        // Any non-zero shortfall blocks the send with a toast. Only the sign is checked here.
        BigInteger shortfall = computeShortfall();

        if (shortfall.signum() != 0) {
            showInsufficientBalance();
            return;
        }

        if (coin.isTrxChain())
            return;

        // The wait dialog shown here stays up through the address-risk check, gas checks and the
        // signing-info request. It is removed by onSigningInfoReady or by whichever step ends the
        // attempt.
        showWaitDialogRes(R.string.bithd_sendtx_progress_pretx);
        queryPreTx();
    }

    @Background
    public void queryPreTx() {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            // Of the address-risk callbacks, onCancel() ends the attempt and re-enables the send
            // button. onContinue() continues to the gas checks and signing.
            AddressRiskDialog.show(txService.getAddressRisk(coinCode, addressEdit.getText().toString()), this, new AddressRiskDialog.Callback() {
                @Override
                public void onCancel() {
                    dismissProgressDialog();
                    if (!sendButton.isEnabled())
                        sendButton.setEnabled(true);
                }

                @Override
                public void onContinue() {
                    onPreTxFailed();
                }
            });
        } catch (RetrofitError e) {
            // A failed risk lookup only dismisses the wait dialog, so the send ends without
            // signing.
            dismissProgressDialog();
        }
    }

    public void onPreTxFailed() {
        // Reached from the risk dialog's onContinue. It goes on to the gas checks.
        checkGasAndSend();
    }

    @Background
    public void checkGasAndSend() {
        // Gas checks apply only in custom mode. Blank fields skip their check and are sent as
        // null, so the server picks the value.
        if (customGas) {
            String gasLimitStr = trimToNull(gasLimitEdit.getText().toString());
            if (gasLimitStr != null) {
                BigInteger gasLimit = new BigInteger(gasLimitStr);
                // A limit of 20999 fails and 21000 passes. A failure shows a dialog and ends the
                // attempt through onSendFinished.
                if (gasLimit.compareTo(new BigInteger(String.valueOf(minGasLimit))) == -1) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();

                    dialogBuilder.message(String.format("%s %s", getString(R.string.tx_detail_gas), getString(R.string.address_send_tx_gas_tips, String.valueOf(minGasLimit))));

                    ConfirmDialog dialog = dialogBuilder.build();
                    dialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    dialog.show(getSupportFragmentManager());
                    onSendFinished(false, 0, "", "");
                    return;
                }
            }

            BigDecimal gasPrice = trimToNull(gasPriceEdit.getText().toString()) == null ? null : new BigDecimal(trimToNull(gasPriceEdit.getText().toString())).multiply(gweiUnit);
            // The limit is strict: 100 gwei passes and 150 gwei (1.5 × 10^11 wei) brings up the
            // warning. Confirming still builds the transaction with that price, and cancelling
            // ends the attempt.
            if (gasPrice != null && gasPrice.compareTo(maxGasPrice) == 1) {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();

                dialogBuilder.message(String.format("%s %s", getString(R.string.tx_detail_gas_price), getString(R.string.address_send_tx_gas_price_tips, maxGasPrice.divide(gweiUnit))));
                dialogBuilder.cancelText(getString(R.string.cancel));

                ConfirmDialog dialog = dialogBuilder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        buildAndRequestSigningInfo();
                    }
                });
                dialog.setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                        onSendFinished(false, 0, "", "");
                    }
                });

                dialog.show(getSupportFragmentManager());
                return;
            }
        }

        buildAndRequestSigningInfo();
    }

    @Background
    public void buildAndRequestSigningInfo() {
        try {
            TxService txService = ApiClient2.getService(TxService.class);
            TxService.TxSigningInfo signingInfo;
            String gasLimitStr = null;
            String gasPriceStr = null;
            String data = null;
            Boolean rbfEnabled = this.rbfEnabled;
            // Custom gas fields and the data payload reach the server only in custom mode.
            // Otherwise all three are null and only the address, amount and rbfEnabled flag are
            // sent.
            if (customGas) {
                gasLimitStr = trimToNull(gasLimitEdit.getText().toString());
                gasPriceStr = trimToNull(gasPriceEdit.getText().toString()) == null ? null : new BigDecimal(trimToNull(gasPriceEdit.getText().toString())).multiply(gweiUnit).toString();
                if (dataType == DataType.Hex)
                    data = trimToNull(dataEdit.getText().toString()) == null ? null : String.format("0x%s", trimToNull(dataEdit.getText().toString()));
                else
                    data = trimToNull(dataEdit.getText().toString()) == null ? null : String.format("0x%s", CoinUtils.toHexString(trimToNull(dataEdit.getText().toString()).getBytes(Charset.forName("UTF-8"))));

                // The sender is the address stored for this coin. The amount goes as a decimal
                // string in smallest units, and the gas price as a wei string.
                signingInfo = txService.getSigningInfo(CoinHelper.getCodePrefix(coinCode), CoinAddressChecker.getStoredAddress(coinCode), sendAddress.getAddress(), sendAddress.getAmount().toString(), gasPriceStr, gasLimitStr, data, rbfEnabled, null, false);
            } else {
                signingInfo = txService.getSigningInfo(CoinHelper.getCodePrefix(coinCode), CoinAddressChecker.getStoredAddress(coinCode), sendAddress.getAddress(), sendAddress.getAmount().toString(), null, null, null, rbfEnabled, null, false);
            }
            onSigningInfoReady(signingInfo);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // Any request failure ends the attempt quietly, because onSendFinished(false, …) only
            // removes the wait dialog.
            onSendFinished(false, 0, "", "");
        }
    }

    public final String trimToNull(String name) {
        // Returns the trimmed text, or null for null, empty or all-whitespace input, so a blank
        // field means "not set".
        return name == null || name.trim().length() == 0 ? null : name.trim();
    }

    @Background
    public void fetchPriceAndRefresh() {
        try {

            PriceService priceService = ApiClient2.getService(PriceService.class);
            // Stores the price times 100 as an integer, so 1234.56 is stored as 123456. A failed
            // fetch keeps the previous stored value.
            settingsPref.edit().currentPrice().put(Double.valueOf(priceService.getPrice(CoinHelper.getCodePrefix(coinCode), Currency.currentCurrency().currencyCode()).getPrice() * 100).intValue()).apply();
        } catch (RetrofitError e) {
        }

        refreshFeeRate();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshFeeRate() {
        // Turns the stored integer back into a price by dividing by 10 once per decimal place. The
        // default of 2, also used when the setting is 0, turns 123456 back into 1234.56. A missing
        // price gives 0.
        double offset = settingsPref.currentPrice().getOr(0);
        int precision = settingsPref.currentPriceScale().getOr(2);
        if (precision == 0)
            precision = 2;
        for (int i = 1; i <= precision; i++) {
            offset = offset / 10;
        }
        amountController.setPrice(offset);

        // amountController.setFiatEnabled is set false in setupAmountInputs and becomes true only here, after
        // the price fetch has been attempted.
        amountController.setFiatEnabled(true);
    }

    @Click
    public void onMaxClick() {
        // A zero or negative balance leaves the amount unchanged.
        if (balance.signum() > 0)
            amountController.setAmount(balance.toString());
    }

    public final BigInteger computeShortfall() {
        BigInteger willSend = sendAddress.getAmount();
        // The shortfall is the excess plus 10^6. With balance 5 and amount 8 it returns 3 +
        // 1000000 = 1000003. An amount at or below the balance, or a null balance, returns 0.
        if (balance != null && willSend.subtract(balance).signum() > 0) {
            return willSend.subtract(balance).add(new BigInteger(String.valueOf((long) Math.pow(10, 6))));
        }
        return BigInteger.ZERO;
    }

    public final boolean isSigningInfoValid(TxService.TxSigningInfo signingInfo) {
        if (!signingInfo.unsignedTx.verifyEthereumTx(sendAddress.getAddress(), sendAddress.getAmount(), coin))
            return false;

        return true;
    }

    public final boolean validateInputs() {
        // Both checks always run so that the address icon and the amount backgrounds are both
        // updated, even when the first check already fails.
        String addressProblem = validateAddress();
        String amountProblem = validateAmount();

        SendAddress sendAddress = getSendAddress();
        boolean isAllRight = false;
        if (addressProblem == null && amountProblem == null) {
            sendAddress.setState(SendAddress.State.Correct);
            isAllRight = true;
        } else {
            sendAddress.setState(SendAddress.State.Error);
        }
        updateSendButtonState();
        return isAllRight;
    }

    public final void updateSendButtonState() {
        boolean isAllRight = false;
        // The button stays disabled until validateInputs has marked the draft Correct.
        if (sendAddress != null) {
            isAllRight = sendAddress.getState() == SendAddress.State.Correct;
        }
        sendButton.setEnabled(isAllRight);
    }

    public final String validateAddress() {
        String addressProblem = null;

        if (!AddressValidator.isValid(getSendAddress().getAddress(), coin)) {
            addressStatusIcon.setBackgroundResource(R.drawable.btn_sendout_address_g_m);
            addressProblem = getString(R.string.tx_send_validate_failure_address);
        } else {
            addressStatusIcon.setBackgroundResource(R.drawable.btn_sendout_address_g);
        }
        return addressProblem;
    }

    public final String validateAmount() {
        String amountProblem = null;

        BigInteger willSend = getSendAddress().getAmount();
        // A null amount is always rejected. A zero amount is allowed only for contract coins, and
        // all other coins need a positive amount.
        if (willSend == null || (!coin.isContractCoin() && willSend.signum() <= 0)) {
            amountEdit.setBackgroundResource(R.drawable.btn_sendout_address_g_m);
            fiatAmountEdit.setBackgroundResource(R.drawable.btn_sendout_address_g_m);
            amountProblem = getString(R.string.tx_send_validate_failure_amount);
        } else {
            amountEdit.setBackgroundResource(R.drawable.btn_sendout_address_g);
            fiatAmountEdit.setBackgroundResource(R.drawable.btn_sendout_address_g);
        }
        return amountProblem;
    }

    public final void showInsufficientBalance() {
        ToastUtils.show(this, R.string.balance_insufficient);
    }

    public final void clearAmountError() {
        if (amountErrorView.getText().length() > 0)
            amountErrorView.setText("");
    }


    public final void resetDataTypeToHex() {

        // Sets only the mode flag and button states. The hint and tip texts are left as they are,
        // unlike in switchDataType.
        dataType = DataType.Hex;
        hexTypeButton.setSelected(true);
        stringTypeButton.setSelected(false);
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // When activityResultHelper consumes a result, none of the handlers below see it,
        // including the address-book pick and the signing helper.
        if (activityResultHelper.onActivityResult(reqCode, resultCode, data)) {
            return;
        }
        activityResultHandler.onActivityResult(reqCode, resultCode, data);
        seedWriteHelper.onActivityResult(reqCode, resultCode, data);
        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == 8000 && resultCode == RESULT_OK) {
            // The address-book entry arrives under the SELECTED_ADDRESS_BOOK_KEY extra. Setting
            // its address fires addressWatcher, so the form is revalidated.
            Serializable serializableExtra = data.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (serializableExtra instanceof AddressBook) {
                final AddressBook addressBook = (AddressBook) serializableExtra;
                String address = addressBook.getAddress();
                addressEdit.setText(address);
            }
        }

        if (signingHelper != null) {
            // The signing helper gets results only after a hardware signing has started in
            // dispatchSigning.
            signingHelper.onActivityResult(reqCode, resultCode, data);
        }
    }
}
