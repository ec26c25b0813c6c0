/*
 * Screen for moving a coin between its base code and its Vapor counterpart, in either direction.
 * For In, the path depends on the coin: BTC goes through a server-prepared transaction whose memo
 * carries the address proof; BTM spends fetched UTXOs, first gathering any that sit at other
 * addresses; other coins send a binding call before the plain transfer unless already bound. For
 * Out, Vapor UTXOs of userAddress are spent to outAddress on the origin chain. Every send runs as
 * a background request, then a UI confirm dialog, then a Runnable/Callback pair, then a background
 * broadcast. coinCode, coinDecimals, balance, bindingAddress, bound and outAddress are shared
 * state, and updateCoin resets it for each coin.
 */
package com.melrofen.activity.mov;

import com.google.gson.JsonPrimitive;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CrossChainService;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.melrofen.model.Butxo;
import com.melrofen.model.Butxos;
import com.melrofen.model.SendAddress;
import com.melrofen.model.User;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.mov.MovCrossChainInputData;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.walletconnect.AccountManager;
import com.walletconnect.AddressFormatter;
import com.walletconnect.AddressPopup;
import com.walletconnect.AddressValidator;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUserLoader;
import com.walletconnect.ApiErrorHandler;
import com.walletconnect.BalanceLoader;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.BalanceLoader.BalanceCallback;
import androidx.core.content.ContextCompat;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.google.gson.JsonObject;
import com.walletconnect.HdWallet;
import com.google.gson.JsonArray;
import androidx.core.app.ActivityCompat;
import com.walletconnect.ScriptBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.SigningKeys;
import com.walletconnect.SwapCallCodec;
import com.walletconnect.ToastUtils;
import com.walletconnect.TxBroadcastHelper;
import com.walletconnect.BytomTxBuilder;
import com.walletconnect.TxConfirmDialogBuilder;
import com.walletconnect.WalletManager;
import com.walletconnect.WalletKeys;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_mov_cross_chain)
public class MovCrossChainActivity extends BaseDialogActivity {

    /**
     * Request codes for the camera permission, the scan result and the address picker. They must
     * differ from selectCoinRequestCode (10001) so that onActivityResult can tell the results
     * apart.
     */
    private final static int SCAN_REQUEST_PERMISSION = 10002;
    private final static int SCAN_REQUEST_CODE = 10003;
    private final static int SELECT_ADDRESS_CODE = 10004;


    @ViewById
    public Toolbar toolbar;

    /**
     * onBindingResult makes bindingInfoLayout and unbindLayout visible once a bound address is
     * found. bindingHintLayout is shown only for ETH-chain coins in In mode.
     */
    @ViewById
    public LinearLayout bindingInfoLayout, bindingHintLayout, unbindLayout;

    /**
     * Hidden once onBindingResult shows a bound address.
     */
    @ViewById
    public FrameLayout loadingLayout;

    @ViewById
    public TextView coinNameText;

    @ViewById
    public TextView balanceText;

    @ViewById
    public TextView addressText;

    @ViewById
    public TextView titleText;

    @ViewById
    public TextView remindText;

    @ViewById
    public ImageView coinIcon;

    @ViewById
    public EditText amountInput;

    @ViewById
    public EditText addressInput;

    /**
     * Enabled or disabled by the amount watcher in init. It is also the view that posts
     * scheduleCollection's delayed recheck.
     */
    @ViewById
    public Button confirmButton;

    @ViewById
    public Button inButton;

    @ViewById
    public Button outButton;

    @ViewById
    public ImageButton helpButton;

    /**
     * Spendable amount in whole-coin units, with coinDecimals places, set by updateBalance.
     * validateAmount and the amount watcher compare the typed value against it.
     */
    public BigDecimal balance = BigDecimal.ZERO;

    /**
     * Vapor address taken as the binding, from the eth_call result or the Vapor user. Empty means
     * none is known, and the typed address is used instead. onBindingError clears it.
     */
    public String bindingAddress = "";

    /**
     * Origin-chain destination for Out transfers. updateCoin fills it asynchronously; while it is
     * null or blank, onSendClick refuses to send Out.
     */
    public String outAddress = "";

    /**
     * Default address of the Vapor-side user, set by fetchUser. Out transfers fetch UTXOs for it,
     * and a blank value blocks sending.
     */
    public String userAddress = "";

    /**
     * True only after onBindingResult decodes an address from the eth_call. Non-BTC, non-BTM In
     * transfers then skip the binding call. updateCoin resets it.
     */
    public boolean bound = false;

    /**
     * In Out mode this holds the Vapor code, in In mode the base code, as mapped by
     * setCrossChainType.
     */
    public String coinCode;

    /**
     * A scanned or typed binding address must start with this prefix before it goes to Bech32
     * validation.
     */
    public String addressPrefix = "vp";

    /**
     * Vapor precision in Out mode, the coin's decimals in In mode. Used to scale amounts to
     * integer units and to cap the fraction digits that can be typed.
     */
    public int coinDecimals;

    /**
     * Created in init before any confirm dialog can exist. Every confirm Runnable gives its
     * callback to it via runWhenReady, and it sees each activity result first.
     */
    public ActivityResultHelper resultHandler;

    public int selectCoinRequestCode = 10001;


    /**
     * In sends the base-code coin; Out spends its Vapor-code counterpart to the origin chain.
     */
    public static enum CrossChainType {
        Out, In
    }

    /**
     * setCrossChainType both sets this and reloads the coin for the new side.
     */
    public CrossChainType crossChainType = MovCrossChainActivity.CrossChainType.In;

    /**
     * Lowest amount allowed for Out, set by applyMinAmount. After that method runs it is never
     * below one smallest unit.
     */
    public BigDecimal minAmount = BigDecimal.ZERO;

    /**
     * These static accessors let the Runnable classes and the anonymous amount watcher read
     * instance state through an activity reference.
     */
    public static ActivityResultHelper getHelper(MovCrossChainActivity activity) {
        return activity.resultHandler;
    }

    public static int getDecimals(MovCrossChainActivity activity) {
        return activity.coinDecimals;
    }

    public static BigDecimal getBalance(MovCrossChainActivity activity) {
        return activity.balance;
    }

    /**
     * Opens the coin list with the current code and direction. The chosen code comes back to
     * onActivityResult under selectCoinRequestCode.
     */
    @Click
    public void selectCoin() {
        MovCrossChainCoinsActivity_.intentBuilder(MovCrossChainActivity.this)
                .setCurCoinCode(coinCode)
                .setCrossIn(crossChainType == CrossChainType.In)
                .startForResult(selectCoinRequestCode);
    }

    /**
     * Accepts a scanned binding address only if, after trimming, it starts with addressPrefix and
     * passes Bech32 validation. Any other non-empty result shows the incorrect-address toast.
     */
    @OnActivityResult(SCAN_REQUEST_CODE)
    public void onScanResult(
            int resultCode,
            @OnActivityResult.Extra("result") String data) {
        if (resultCode == Activity.RESULT_OK) {
            // Without a current coin or with an empty result, the method returns silently with no
            // toast.
            if (Utils.isBlank(coinCode)) {
                return;
            }
            if (Utils.isBlank(data)) {
                return;
            }

            // split(":")[1] keeps only the text between the first and second colon, so
            // "x:vp1abc?amount=1" becomes "vp1abc?amount=1".
            if (data.contains(":")) {
                data = data.split(":")[1];
            }
            // Everything from the first "?" on is then dropped, leaving "vp1abc".
            if (data.contains("?")) {
                data = data.split("\\?")[0];
            }

            if (!Utils.isBlank(data) && data.startsWith(addressPrefix)) {
                try {
                    Bech32Util.getInstance().validate(data);
                    addressInput.setText(data.toString());
                    addressInput.setSelection(data.toString().length());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ToastUtils.show(MovCrossChainActivity.this, getString(R.string.tx_send_address_incorrect));
        }
    }

    /**
     * Builds the unbinding call for ETH: to the stored address for coinCode, from the default
     * wallet address, with value "0". The result goes to showUnbindingDialog with amount zero. A
     * request error only closes the wait dialog.
     */
    @Background
    public void createBindingTx() {
        // The call data encodes an empty string, whereas the binding call in onSendClick encodes
        // JSON that holds the address.
        String hexAddress = SwapCallCodec.encodeBytesCall("");

        String defaultAddress = WalletKeys.getDefaultAddress();
        try {
            TxService.TxSigningInfo txInfo = ApiClient2.getService(TxService.class).buildTx(
                    CoinHelper.getCodePrefix(Coin.ETH.getCode()),
                    CoinAddressChecker.getStoredAddress(coinCode),
                    defaultAddress,
                    "0",
                    null,
                    null,
                    hexAddress,
                    false,
                    null, false);

            // showUnbindingDialog verifies the transaction against value zero and this same
            // default address.
            showUnbindingDialog(txInfo, BigInteger.ZERO, defaultAddress);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Signs the prepared BTC transaction with BTC keys and broadcasts it with the Normal type and
     * the cross-chain title. Success shows onSendSuccess. sendBindingSignedTx, sendTx and
     * sendUnbindingTx handle errors the same way.
     */
    @Background
    public void sendSignedTx(TxService.TxSigningInfo txSigningInfo) {
        try {
            ApiClient2.getService(TxService.class).broadcastBtc(
                    CoinHelper.getCodePrefix(coinCode),
                    txSigningInfo.unsignedTxId,
                    txSigningInfo.sign(Coin.BTC),
                    TxService.SendTx.Type.Normal.getValue(),
                    null,
                    null,
                    getString(R.string.btm_mov_cross_chain_title));

            onSendSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            // Broadcast errors are reported through TxBroadcastHelper. Only other request errors
            // close the wait dialog here.
            if (TxBroadcastHelper.isBroadcastError(e)) {
                TxBroadcastHelper helper = new TxBroadcastHelper();
                helper.reportBroadcastFailure(MovCrossChainActivity.this);
            } else {
                dismissProgressDialog();
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            // After a key error, the toast appears only when checkPrivateKey returns true for
            // coinCode.
            if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                ToastUtils.show(this,getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    /**
     * Closes the wait dialog and posts a RefreshEvent on the default EventBus. It then shows a
     * dialog that cannot be cancelled and whose confirm finishes the activity.
     */
    @UiThread
    public void onUnbindSuccess() {
        dismissProgressDialog();
        EventBus.getDefault().post(new RefreshEvent("refresh"));

        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessage(getString(
                R.string.btm_mov_cross_chain_address_unbinding_success));

        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Same pattern as onUnbindSuccess, but for a completed transfer.
     */
    @UiThread
    public void onSendSuccess() {
        dismissProgressDialog();

        EventBus.getDefault().post(new RefreshEvent("refresh"));
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();

        dialogBuilder.setMessage(getString(
                R.string.btm_mov_cross_chain_send_tx_success));

        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setCancelable(false);
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Only a send success sets RESULT_OK; unbinding success finishes without setting a
                // result.
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Shows the account address and reloads its balance through BalanceLoader. updateCoin uses
     * this for ETH-chain coins in In mode.
     */
    @UiThread
    public void refreshAddress() {
        addressText.setText(AddressFormatter.format(AccountManager.getInstance().getAddress()));
        loadBalance();
    }

    /**
     * Broadcasts the signed binding call, signed for coinCode's coin. On success it goes straight
     * to requestOutBinding, so the transfer of value from address follows the binding without a
     * second tap.
     */
    @Background
    public void sendBindingSignedTx(TxService.TxSigningInfo txSigningInfo, BigInteger value, String address) {
        try {
            ApiClient2.getService(TxService.class).broadcastSigned(
                    coinCode,
                    txSigningInfo.unsignedTxId,
                    txSigningInfo.sign(Coin.fromValue(coinCode)),
                    TxService.SendTx.Type.Normal.getValue(),
                    getString(R.string.btm_mov_cross_chain_address_binding));
            // proof is null because the transfer itself carries no call data.
            requestOutBinding(value, address, null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (TxBroadcastHelper.isBroadcastError(e)) {
                TxBroadcastHelper helper = new TxBroadcastHelper();
                helper.reportBroadcastFailure(MovCrossChainActivity.this);
            } else {
                dismissProgressDialog();
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                ToastUtils.show(this,getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    /**
     * Loads the balance of the account address for coinCode; onStart does nothing.
     */
    public void loadBalance() {
        BalanceLoader.load(coinCode, AccountManager.getInstance().getAddress(), null,
                new BalanceCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure() {
                        // A failed load counts as zero, so validateAmount and the amount watcher
                        // then reject every amount.
                        updateBalance(BigInteger.ZERO);
                    }

                    @Override
                    public void onSuccess(EthereumService.Balance b) {
                        updateBalance(b.getBalanceAmount());
                    }
                });
    }

    /**
     * Broadcasts the transfer confirmed in showSendTxDialog, signed for coinCode, under the
     * cross-chain title.
     */
    @Background
    public void sendTx(TxService.TxSigningInfo txSigningInfo) {
        try {
            ApiClient2.getService(TxService.class).broadcastSigned(
                    coinCode,
                    txSigningInfo.unsignedTxId,
                    txSigningInfo.sign(Coin.fromValue(coinCode)),
                    TxService.SendTx.Type.Normal.getValue(),
                    getString(R.string.btm_mov_cross_chain_title));

            onSendSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (TxBroadcastHelper.isBroadcastError(e)) {
                TxBroadcastHelper helper = new TxBroadcastHelper();
                helper.reportBroadcastFailure(MovCrossChainActivity.this);
            } else {
                dismissProgressDialog();
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                ToastUtils.show(this,getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    /**
     * A RESULT_OK return makes onActivityResult reload the current coin through updateCoin.
     */
    @Click
    public void selectAddress() {
        MultAddressManagerActivity_.intentBuilder(this).withCoinCode(coinCode).startForResult(SELECT_ADDRESS_CODE);
    }

    /**
     * Broadcasts the signed unbinding call under the unbinding title, then shows onUnbindSuccess.
     */
    @Background
    public void sendUnbindingTx(TxService.TxSigningInfo txSigningInfo) {
        try {
            ApiClient2.getService(TxService.class).broadcastSigned(
                    coinCode,
                    txSigningInfo.unsignedTxId,
                    txSigningInfo.sign(Coin.fromValue(coinCode)),
                    TxService.SendTx.Type.Normal.getValue(),
                    getString(R.string.btm_mov_cross_chain_address_unbinding));

            onUnbindSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (TxBroadcastHelper.isBroadcastError(e)) {
                TxBroadcastHelper helper = new TxBroadcastHelper();
                helper.reportBroadcastFailure(MovCrossChainActivity.this);
            } else {
                dismissProgressDialog();
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                ToastUtils.show(this,getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    /**
     * Opens the scanner at once if the camera permission is held. Otherwise it asks for the
     * permission, and onRequestPermissionsResult opens the scanner if it is granted.
     */
    @Click
    public void onScanClick() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, SCAN_REQUEST_PERMISSION);
        } else {
            ScanActivity_.builder(this).startForResult(SCAN_REQUEST_CODE);
        }
    }

    /**
     * Validates the form, then dispatches by direction and coin. The checks run in order: In needs
     * a valid binding address, Out needs outAddress, and then the amount must pass validateAmount.
     * The first failing check becomes a toast.
     */
    @Click
    public void onSendClick() {
        String error = null;
        if (crossChainType == CrossChainType.In &&
                !isBindingAddressValid()) {
            error = getString(R.string.tx_send_address_incorrect);
        } else if (crossChainType == CrossChainType.Out && Utils.isBlank(outAddress)) {
            error = getString(R.string.btm_mov_cross_chain_out_address_error);
        } else if (!Utils.isBlank(validateAmount())) {
            error = validateAmount();
        } else {
            // Typed amount in integer units; for example, "1.5" with 8 decimals gives 150000000.
            BigInteger amount = getAmountInUnits();
            String currentAddress = WalletManager.getInstance().getDefaultAddress(Coin.fromValue(coinCode));
            if (crossChainType == CrossChainType.In) {
                // in
                if (CoinHelper.isBtc(coinCode)) {
                    // BTC: the server prepares a transaction paying this amount, with the address
                    // proof as memo.
                    showDefaultWaitDialog();
                    requestSendTx(amount, currentAddress);
                } else if (CoinHelper.isBtmCode(coinCode)) {
                    // BTM: first checks whether UTXOs at other addresses need collecting. schedule
                    // false means the user is asked instead of being shown an error.
                    showDefaultWaitDialog();
                    checkCollection(amount, currentAddress, false);
                } else {
                    // Other coins: transfer directly when bound. Otherwise build the binding call
                    // first; sendBindingSignedTx starts the transfer after it is broadcast.
                    showDefaultWaitDialog();
                    if (bound) {
                        requestOutBinding(amount, currentAddress, null);
                    } else {
                        // eth
                        MovCrossChainInputData inputData = new MovCrossChainInputData(Utils.isBlank(bindingAddress) ? addressInput.getText().toString().trim() : bindingAddress);
                        // The binding call data carries as JSON the address isBindingAddressValid
                        // checked: bindingAddress, or the typed address while none is known.
                        String hexAddress = SwapCallCodec.encodeBytesCall(inputData.toJson());

                        requestBindingTx(amount, currentAddress, hexAddress);
                    }
                }
            } else {
                // out
                if (Utils.isBlank(userAddress)) {
                    // Out needs a Vapor user address to spend from.
                    error = getString(R.string.btm_mov_cross_chain_out_send_address_error);
                } else {
                    // Only coins that have a Vapor asset can go Out. The key is not passed on;
                    // sendOutTx looks it up again.
                    String vaporKey = CoinHelper.getVaporAsset(coinCode);
                    if (vaporKey != null) {
                        requestOutTx(amount);

                    } else {
                        error = getString(R.string.btm_mov_cross_chain_out_assetid_error);
                    }
                }
            }
        }

        // Errors from the Out branch also reach this toast. No wait dialog was shown for them.
        if (error != null) {
            ToastUtils.show(this, error);
        }
    }

    /**
     * Asks for confirmation, then shows the wait dialog and builds the unbinding call in the
     * background.
     */
    @Click
    public void onUnbindClick() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessage(getString(
                R.string.btm_mov_cross_chain_address_unbinding_remind));

        dialogBuilder.setNegativeText(getString(R.string.cancel));
        dialogBuilder.setPositiveText(getString(R.string.ok));
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                createBindingTx();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Tapping the active direction does nothing, so the coin and balance are not reloaded.
     */
    @Click
    public void onInClick() {
        if (crossChainType == CrossChainType.In) {
            return;
        }
        setCrossChainType(CrossChainType.In);
    }

    /**
     * Checks a prepared BTC transaction before it is shown. It must have an output to the default
     * address for coinCode carrying the typed amount in units, and, when a proof can be built,
     * that memo. The first failed check returns false.
     */
    public final boolean isTxValid(TxService.TxSigningInfo txSigningInfo) {
        String address = WalletManager.getInstance().getDefaultAddress(Coin.fromValue(coinCode));
        if (!txSigningInfo.unsignedTx.verifyOutput(
                address, getAmountInUnits().longValue(), 0, Coin.BTC, 1)) {
            return false;
        }

        // When no binding address is valid the proof is null, and only the output check applies.
        String proof = buildAddressProof();
        if (!Utils.isBlank(proof)) {
            if (!txSigningInfo.unsignedTx.hasMemo(proof)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same guard as onInClick, for Out.
     */
    @Click
    public void onOutClick() {
        if (crossChainType == CrossChainType.Out) {
            return;
        }
        setCrossChainType(CrossChainType.Out);
    }

    /**
     * Reached when prepareTx returns null or isTxValid rejects the result; the transaction is
     * dropped.
     */
    @UiThread
    public void onCheckTxFailed() {
        dismissProgressDialog();
        ToastUtils.show(this, getString(R.string.send_tx_check_unsigned_tx_failed));
    }

    /**
     * Builds the BTM transaction locally from the fetched UTXOs to the single SendAddress with
     * SigningKeys.DEFAULT, serializes it to hex and broadcasts it raw as BTM. A build error shows
     * the failure toast and stops. A broadcast error only closes the wait dialog.
     */
    @Background
    public void sendBtmTx(final Butxos butxos, final SendAddress sendAddress) {
        String rawTxHex = null;
        try {
            rawTxHex = CoinUtils.toHexString(BytomTxBuilder.build(
                    butxos, Arrays.asList(sendAddress), SigningKeys.DEFAULT, coinCode).serialize());
        } catch (Exception e) {
            e.printStackTrace();
            onTxFailed();
            return;
        }

        try {
            ApiClient2.getService(TxService.class).broadcastRaw(Coin.BTM.getCode(), rawTxHex, getString(R.string.btm_mov_cross_chain_title));
            onSendSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Same build as sendBtmTx, but aimed at the collection SendAddress from collectUtxos and
     * broadcast under the collection title.
     */
    @Background
    public void sendCollectionTx(final Butxos butxos, final SendAddress sendAddress, BigInteger amount, String fromAddress) {
        String rawTxHex = null;
        try {
            rawTxHex = CoinUtils.toHexString(BytomTxBuilder.build(
                    butxos, Arrays.asList(sendAddress), SigningKeys.DEFAULT, coinCode).serialize());
        } catch (Exception e) {
            e.printStackTrace();
            onTxFailed();
            return;
        }

        try {
            ApiClient2.getService(TxService.class).broadcastRaw(Coin.BTM.getCode(), rawTxHex, getString(R.string.btm_mov_cross_chain_collection_title));

            // Success leads to a delayed recheck, not the success dialog. The wait dialog stays up
            // until that recheck shows a dialog or an error.
            scheduleCollection(amount, fromAddress);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Confirm dialog for collection, showing the collection address and the UTXO total. Confirm
     * runs a CollectionRunnable that carries the original transfer's amount and sender.
     */
    @UiThread
    public void showCollectionDialog(final Butxos butxos, final SendAddress sendAddress, BigInteger amount, String fromAddress) {
        dismissProgressDialog();

        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl txConfirmDialogBuilder
                = TxConfirmDialogBuilder.builder();
        txConfirmDialogBuilder.setAddress(sendAddress.getAddress());
        txConfirmDialogBuilder.setTotalAmount(BigInteger.valueOf(butxos.getTotal()));
        txConfirmDialogBuilder.setCoinSymbol(Coin.BTM.getSimpleCoincode());
        // The amount shown is the whole balance, which is the value collectUtxos moves.
        txConfirmDialogBuilder.setAmount(balance);
        txConfirmDialogBuilder.setDecimals(coinDecimals);
        txConfirmDialogBuilder.setCoinCode(coinCode);
        txConfirmDialogBuilder.setTitle(getString(R.string.btm_mov_cross_chain_collection_title));

        ConfirmDialog dialog = txConfirmDialogBuilder.build();

        dialog.setOnConfirm(new CollectionRunnable(this, butxos, sendAddress, amount, fromAddress));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Confirm dialog for a BTM In transfer whose UTXOs all belong to the wallet's own first
     * external key. Confirm runs UtxoSendRunnable.
     */
    @UiThread
    public void showSendDialog(final Butxos butxos, final SendAddress sendAddress) {
        dismissProgressDialog();

        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl txConfirmDialogBuilder
                = TxConfirmDialogBuilder.builder();
        txConfirmDialogBuilder.setAddress(WalletManager.getInstance().getDefaultAddress(Coin.fromValue(coinCode)));
        txConfirmDialogBuilder.setTotalAmount(BigInteger.valueOf(butxos.getTotal()));
        txConfirmDialogBuilder.setCoinSymbol(Coin.BTM.getSimpleCoincode());
        // The amount shown is parsed again from the input text, not taken from the units value.
        txConfirmDialogBuilder.setAmount(new BigDecimal(amountInput.getText().toString().trim()));
        txConfirmDialogBuilder.setDecimals(coinDecimals);
        txConfirmDialogBuilder.setCoinCode(coinCode);
        txConfirmDialogBuilder.setTitle(getString(R.string.btm_mov_cross_chain_title));

        ConfirmDialog dialog = txConfirmDialogBuilder.build();

        dialog.setOnConfirm(new UtxoSendRunnable(this, butxos, sendAddress));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Returns true as soon as one UTXO's address is blank or differs from the value exportKey
     * gives for External path index 0. An empty list returns false.
     */
    public boolean hasOtherAddressUtxo(List<Butxo> butxoList) {
        final String address = HdWallet.getInstance().exportKey(HDSeed.Path.External, 0, Coin.BTM.getCode());
        boolean hasOther = false;
        for (Butxo butxo : butxoList) {
            // A blank address counts as foreign, so such UTXOs also trigger collection.
            if (Utils.isBlank(butxo.getAddress()) || !butxo.getAddress().equals(address)) {
                hasOther = true;
                break;
            }
        }
        return hasOther;
    }

    /**
     * Switches direction, marks the matching button, and reloads for the counterpart code. In maps
     * coinCode to its Vapor base code and Out maps it to its Vapor code, so a switch swaps which
     * side's code is current.
     */
    public void setCrossChainType(CrossChainType crossChainType) {
        this.crossChainType = crossChainType;

        if (crossChainType == CrossChainType.In) {
            inButton.setSelected(true);
            outButton.setSelected(false);
        } else {
            inButton.setSelected(false);
            outButton.setSelected(true);
        }

        updateCoin(crossChainType == CrossChainType.In ? CoinHelper.getVaporBaseCode(coinCode) : CoinHelper.getVaporCode(coinCode));
    }

    /**
     * A known bindingAddress takes priority; the text field is used only while none is known. The
     * chosen address must start with addressPrefix and pass Bech32 validation. Blank or invalid
     * input returns false, with the validation exception printed.
     */
    public boolean isBindingAddressValid() {
        String address = null;
        if (!Utils.isBlank(bindingAddress)) {
            address = bindingAddress;
        } else {
            if (addressInput.getText() != null && !Utils.isBlank(addressInput.getText().toString().trim())) {
                address = addressInput.getText().toString().trim();
            }
        }

        if (Utils.isBlank(address) || !address.startsWith(addressPrefix)) {
            return false;
        }

        try {
            Bech32Util.getInstance().validate(address);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns null when the amount can be sent, and otherwise an error message. For example, with
     * balance 2 and minAmount 0.5: "3" gives insufficient balance, "0.2" in Out gives the
     * low-limit message, and "1" gives null. Blank, zero, negative or unparsable input all end at
     * the generic amount error.
     */
    public String validateAmount() {
        String amountString = amountInput.getText().toString();
        if (!Utils.isBlank(amountString)) {
            try {
                BigDecimal amount = new BigDecimal(amountString);
                if (amount.signum() > 0) {
                    if (amount.subtract(balance).signum() <= 0) {
                        // The minimum applies only to Out. In amounts need only be positive and
                        // within balance.
                        if (crossChainType == CrossChainType.Out && amount.compareTo(minAmount) < 0) {
                            return getString(R.string.advert_create_vol_limit_low, minAmount.stripTrailingZeros().toPlainString() + " " + CoinHelper.getSimpleCode(coinCode));
                        }
                        return null;
                    } else {
                        return getString(R.string.balance_insufficient);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getString(R.string.tx_send_validate_failure_amount);
    }

    /**
     * Asks before collecting UTXOs held at other addresses. Confirm shows the wait dialog again
     * and starts collectUtxos with the original amount and sender.
     */
    @UiThread
    public void showCollectionConfirm(BigInteger amount, String fromAddress) {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessage(getString(
                R.string.btm_mov_cross_chain_collection));

        dialogBuilder.setNegativeText(getString(R.string.cancel));
        ConfirmDialog dialog = dialogBuilder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                collectUtxos(amount, fromAddress);
            }
        });
        // Cancelling leaves the wait dialog closed and sends nothing.
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Prepares a transfer of the whole balance to the External index 0 key. It then fetches UTXOs
     * for that SendAddress and opens the collection dialog.
     */
    @Background
    public void collectUtxos(BigInteger amount, String fromAddress) {
        SendAddress sendAddress = new SendAddress(SendAddress.State.Correct, coinCode);
        // balance is scaled by BTM precision and truncated; for example, 1.23456789 with 8 places
        // gives 123456789.
        sendAddress.setAmount(balance.multiply(BigDecimal.TEN.pow(Coin.BTM.getPrecision())).setScale(0, RoundingMode.DOWN).longValue());
        sendAddress.setAddress(HdWallet.getInstance().exportKey(HDSeed.Path.External, 0, Coin.BTM.getCode()));
        try {
            Butxos butxos = ApiClient2.getService(TxService.class).getUtxos(coinCode, sendAddress.toString());
            // A null set, an empty list or a non-positive total shows the failure toast instead.
            if (butxos == null || butxos.getList().size() <= 0 || butxos.getTotal() <= 0) {
                onTxFailed();
                return;
            }

            showCollectionDialog(butxos, sendAddress, amount, fromAddress);

        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Before showing the binding call, verifies it against ETH with value zero from the default
     * wallet address; a failed check drops it with a toast. The dialog shows ETH nonce, gas price
     * and a zero amount. Confirm runs BindingTxRunnable with the later transfer's amount and
     * sender.
     */
    @UiThread
    public void showBindingDialog(TxService.TxSigningInfo txSigningInfo, BigInteger amount, String fromAddress) {
        if (!isEthTxValid(txSigningInfo, BigInteger.ZERO, WalletKeys.getDefaultAddress())) {
            dismissProgressDialog();
            ToastUtils.show(this,getString(R.string.mult_send_valid_tx_error));
            return;
        }

        String storedAddress = CoinAddressChecker.getStoredAddress(Coin.ETH.getCode());
        long nonce = txSigningInfo.getNonce();
        BigDecimal gasPrice = new BigDecimal(txSigningInfo.getGasPrice());
        dismissProgressDialog();

        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl txConfirmDialogBuilder
                = TxConfirmDialogBuilder.builder();

        txConfirmDialogBuilder.setAmount(BigDecimal.ZERO);
        txConfirmDialogBuilder.setTitle(getString(R.string.btm_mov_cross_chain_address_binding));
        txConfirmDialogBuilder.setCoinCode(Coin.ETH.getCode());
        txConfirmDialogBuilder.setDecimals(Coin.ETH.getPrecision());
        txConfirmDialogBuilder.setCoinSymbol(CoinHelper.getSimpleCode(Coin.ETH.getCode()));
        txConfirmDialogBuilder.setNonce(nonce);
        txConfirmDialogBuilder.setFee(gasPrice);
        txConfirmDialogBuilder.setStoredAddress(storedAddress);
        txConfirmDialogBuilder.setAddress(WalletKeys.getDefaultAddress());

        ConfirmDialog dialog = txConfirmDialogBuilder.build();
        dialog.setOnConfirm(new BindingTxRunnable(this, txSigningInfo, amount, fromAddress));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Verifies the built transfer against coinCode with the real amount and sender. Unlike the
     * binding and unbinding dialogs, it shows coinCode's decimals and symbol, and the amount
     * typed.
     */
    @UiThread
    public void showSendTxDialog(TxService.TxSigningInfo txSigningInfo, BigInteger amount, String fromAddress) {
        if (!isTxValidForCoin(txSigningInfo, amount, fromAddress)) {
            dismissProgressDialog();
            ToastUtils.show(this,getString(R.string.mult_send_valid_tx_error));
            return;
        }

        String storedAddress = CoinAddressChecker.getStoredAddress(coinCode);
        long nonce = txSigningInfo.getNonce();
        BigDecimal gasPrice = new BigDecimal(txSigningInfo.getGasPrice());

        // The displayed amount is parsed from the text; the units value is used only for
        // verification.
        BigDecimal amountDecimal = new BigDecimal(amountInput.getText().toString().trim());
        dismissProgressDialog();

        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl txConfirmDialogBuilder
                = TxConfirmDialogBuilder.builder();

        txConfirmDialogBuilder.setAmount(amountDecimal);
        txConfirmDialogBuilder.setTitle(getString(R.string.btm_mov_cross_chain_title));
        txConfirmDialogBuilder.setCoinCode(coinCode);
        txConfirmDialogBuilder.setDecimals(coinDecimals);
        txConfirmDialogBuilder.setCoinSymbol(CoinHelper.getSimpleCode(coinCode));
        txConfirmDialogBuilder.setNonce(nonce);
        txConfirmDialogBuilder.setFee(gasPrice);
        txConfirmDialogBuilder.setStoredAddress(storedAddress);
        txConfirmDialogBuilder.setAddress(fromAddress);

        ConfirmDialog dialog = txConfirmDialogBuilder.build();
        dialog.setOnConfirm(new SendTxRunnable(this, txSigningInfo));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Same checks and layout as showBindingDialog, but verified with the passed amount and address
     * (zero and the default address, coming from createBindingTx). Confirm runs UnbindTxRunnable.
     */
    @UiThread
    public void showUnbindingDialog(TxService.TxSigningInfo txSigningInfo, BigInteger amount, String fromAddress) {
        if (!isEthTxValid(txSigningInfo, amount, fromAddress)) {
            dismissProgressDialog();
            ToastUtils.show(this,getString(R.string.mult_send_valid_tx_error));
            return;
        }

        String storedAddress = CoinAddressChecker.getStoredAddress(Coin.ETH.getCode());
        long nonce = txSigningInfo.getNonce();
        BigDecimal gasPrice = new BigDecimal(txSigningInfo.getGasPrice());
        dismissProgressDialog();

        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl txConfirmDialogBuilder
                = TxConfirmDialogBuilder.builder();

        txConfirmDialogBuilder.setAmount(BigDecimal.ZERO);
        txConfirmDialogBuilder.setTitle(getString(R.string.btm_mov_cross_chain_address_unbinding));
        txConfirmDialogBuilder.setCoinCode(Coin.ETH.getCode());
        txConfirmDialogBuilder.setDecimals(Coin.ETH.getPrecision());
        txConfirmDialogBuilder.setCoinSymbol(CoinHelper.getSimpleCode(Coin.ETH.getCode()));
        txConfirmDialogBuilder.setNonce(nonce);
        txConfirmDialogBuilder.setFee(gasPrice);
        txConfirmDialogBuilder.setStoredAddress(storedAddress);
        txConfirmDialogBuilder.setAddress(fromAddress);

        ConfirmDialog dialog = txConfirmDialogBuilder.build();
        dialog.setOnConfirm(new UnbindTxRunnable(this, txSigningInfo));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Builds the cross-chain Out transaction with the Vapor asset of coinCode from UTXOs fetched
     * for userAddress, then broadcasts it raw. A build error shows the failure toast; a broadcast
     * error only closes the wait dialog.
     */
    @Background
    public void sendOutTx(final Butxos butxos, final SendAddress sendAddress) {
        String rawTxHex = null;
        try {
            // The SendAddress is changed in place, so the object OutTxRunnable holds now carries
            // outAddress as the destination.
            sendAddress.setAddress(outAddress);
            rawTxHex = CoinUtils.toHexString(BytomTxBuilder.buildCrossChainOut(
                    butxos, sendAddress, CoinHelper.getVaporAsset(coinCode), coinCode).serialize());
        } catch (Exception e) {
            e.printStackTrace();
            onTxFailed();
            return;
        }

        try {
            // Broadcast under coinCode (the Vapor code), while the BTM In paths broadcast as BTM.
            ApiClient2.getService(TxService.class).broadcastRaw(coinCode, rawTxHex, getString(R.string.btm_mov_cross_chain_title));
            onSendSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Shows outAddress as the destination, the UTXO total and the typed amount. Confirm runs
     * OutTxRunnable.
     */
    @UiThread
    public void showOutTxDialog(final Butxos butxos, final SendAddress sendAddress) {
        dismissProgressDialog();

        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl txConfirmDialogBuilder
                = TxConfirmDialogBuilder.builder();
        txConfirmDialogBuilder.setAddress(outAddress);
        txConfirmDialogBuilder.setTotalAmount(BigInteger.valueOf(butxos.getTotal()));
        txConfirmDialogBuilder.setCoinSymbol(CoinHelper.getSimpleCode(coinCode));
        txConfirmDialogBuilder.setAmount(new BigDecimal(amountInput.getText().toString().trim()));
        txConfirmDialogBuilder.setDecimals(coinDecimals);
        txConfirmDialogBuilder.setCoinCode(coinCode);
        txConfirmDialogBuilder.setTitle(getString(R.string.btm_mov_cross_chain_title));

        ConfirmDialog dialog = txConfirmDialogBuilder.build();

        dialog.setOnConfirm(new OutTxRunnable(this, butxos, sendAddress));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Balance is scaled with ETH precision, not coinDecimals, and truncated; with 18 places, 0.5
     * gives 500000000000000000. That value is handed to verifyEthereumAmount together with address and
     * value.
     */
    public final boolean isEthTxValid(TxService.TxSigningInfo txSigningInfo, BigInteger value, String address) {
        BigInteger balance = this.balance.multiply(BigDecimal.TEN.pow(Coin.ETH.getPrecision())).toBigInteger();

        if (!txSigningInfo.unsignedTx.verifyEthereumAmount(
                address, value, Coin.ETH, balance)) {
            return false;
        }
        return true;
    }

    /**
     * Like isEthTxValid, but scales the balance by coinDecimals and verifies against coinCode's
     * coin; for example, balance 2.5 with 6 decimals gives 2500000.
     */
    public final boolean isTxValidForCoin(TxService.TxSigningInfo txSigningInfo, BigInteger value, String address) {
        BigInteger balance = this.balance.multiply(BigDecimal.TEN.pow(coinDecimals)).toBigInteger();

        if (!txSigningInfo.unsignedTx.verifyEthereumAmount(
                address, value, Coin.fromValue(coinCode), balance)) {
            return false;
        }
        return true;
    }

    /**
     * Hex memo for BTC In transfers: two opcodes, the bytes of the address isBindingAddressValid
     * checked, then a tag. It is null when isBindingAddressValid fails.
     */
    public String buildAddressProof() {
        if (isBindingAddressValid()) {
            byte[] proof = (Utils.isBlank(bindingAddress) ? addressInput.getText().toString().trim() : bindingAddress).getBytes();
            ScriptBuilder scriptBuilder = new ScriptBuilder();
            // isTxValid compares this hex with the memo that prepareTx received, and
            // showBtcSendDialog displays it again. The same binding address must therefore yield
            // the same bytes each time.
            scriptBuilder.appendOpcode(0x01);
            scriptBuilder.appendOpcode(0x00);
            scriptBuilder.appendData(proof);
            scriptBuilder.appendTag("samplewallet".getBytes());
            return CoinUtils.toHexString(scriptBuilder.build());
        }

        return null;
    }

    /**
     * Blank input gives zero. Otherwise the result is the typed value times ten to the
     * coinDecimals, truncated: "0.123" with 2 decimals gives 12. Text that is not a number throws,
     * so onSendClick calls this only after validateAmount has passed.
     */
    public BigInteger getAmountInUnits() {
        if (amountInput.getText() == null || Utils.isBlank(amountInput.getText().toString().trim())) {
            return BigInteger.ZERO;
        }
        BigDecimal amount = new BigDecimal(amountInput.getText().toString().trim());
        return amount.multiply(BigDecimal.TEN.pow(coinDecimals)).setScale(0, RoundingMode.DOWN).toBigInteger();
    }

    /**
     * Clearing bindingAddress makes isBindingAddressValid fall back to the typed address.
     */
    @UiThread
    public void onBindingError() {
        dismissProgressDialog();
        bindingAddress = "";
        ToastUtils.show(this, getString(R.string.btm_mov_cross_chain_request_address_error));
    }

    /**
     * Shows the bound address in a popup anchored at the help button. It does nothing while no
     * address is known.
     */
    @Click
    public void showAddressTooltip() {
        if (Utils.isBlank(bindingAddress)) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        textView.setText(AddressFormatter.format(bindingAddress, 4, 20));
        AddressPopup addressPopup = new AddressPopup(this);
        addressPopup.setContentView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addressPopup.showAt(helpButton);
    }

    /**
     * Sets coinCode and resets everything that depends on it. In In mode, ETH-chain coins show the
     * binding hint and load the balance from the account address, other coins load it from the
     * user record, and both then check binding status. In Out mode it loads the Vapor user (the
     * balance and minimum follow) and looks up outAddress from the origin coin's user detail.
     */
    @UiThread
    public void updateCoin(String coinCode) {
        this.coinCode = coinCode;
        amountInput.setEnabled(true);
        if (crossChainType == CrossChainType.Out) {
            // coinDecimals must be set here before any balance arrives, because updateBalance
            // divides by it.
            coinIcon.setImageDrawable(getResources().getDrawable(CoinHelper.getVaporIcon(coinCode)));
            coinDecimals = CoinHelper.getVaporPrecision(coinCode);
        } else {
            coinIcon.setImageDrawable(getResources().getDrawable(Coin.fromValue(coinCode).getCoinIcon()));
            coinDecimals = CoinHelper.getDecimals(coinCode);
        }

        coinNameText.setText(CoinHelper.getSimpleCode(this.coinCode));
        bindingInfoLayout.setVisibility(View.GONE);
        // Only onBindingResult sets bound back to true.
        bound = false;
        if (crossChainType == CrossChainType.In) {
            if (CoinHelper.isEthChain(coinCode)) {
                bindingHintLayout.setVisibility(View.VISIBLE);
                refreshAddress();
            } else {
                bindingHintLayout.setVisibility(View.GONE);
                fetchBalance();
            }

            checkBindingStatus();
            // The minimum-amount reminder is shown only in Out mode, by applyMinAmount.
            remindText.setVisibility(View.GONE);
        } else {
            bindingHintLayout.setVisibility(View.GONE);
            // Closed by fetchUser when no user is found, and otherwise by fetchSystemConfig's
            // finally block.
            showDefaultWaitDialog();
            fetchUser();
            // Origin-chain code for the Vapor coin. It is final so the callback can read it, and
            // if it is blank no outAddress lookup happens.
            final String coinCodeCopy = CoinHelper.getVaporOriginCode(coinCode);
            if (Utils.isBlank(coinCodeCopy)) {
                outAddress = null;
            } else {
                // Cleared until the detail arrives, so a failed or empty lookup keeps no address of
                // the previous coin.
                outAddress = null;
                CoinUserLoader.getInstance().fetchCoinDetail(coinCodeCopy, new CoinUserLoader.CoinDetailCallback() {
                    @Override
                    public void onSuccess(User user) {
                        // ETH-chain origins use the account address, BTC the user's Normal-type
                        // address, and other coins the user's default address. An invalid user
                        // leaves outAddress null and shows the out-address toast.
                        if (User.isValid(user, Coin.fromValue(coinCodeCopy))) {
                            if (CoinHelper.isEthChain(coinCodeCopy)) {
                                outAddress = AccountManager.getInstance().getAddressInfo().getAddress();
                            } else if (CoinHelper.isBtc(coinCodeCopy)) {
                                outAddress = user.getMyAddress(AddressType.Normal).getAddress();
                            } else {
                                outAddress = user.getDefaultAddress();
                            }
                        } else {
                            ToastUtils.show(MovCrossChainActivity.this, getString(R.string.btm_mov_cross_chain_out_address_error));
                        }
                    }

                    // Errors and empty results stay silent and leave outAddress null; onSendClick
                    // then reports it.
                    @Override
                    public void onError(RetrofitError error) {

                    }

                    @Override
                    public void onEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Runs after the views are bound. It sets up the toolbar, creates resultHandler, starts on the
     * default coin in In mode, and installs the amount watcher.
     */
    @AfterViews
    public void init() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }
        // Must exist before any confirm dialog, because every confirm Runnable calls getHelper.
        resultHandler = new ActivityResultHelper(this);
        // coinCode must be set before setCrossChainType, which maps it to the In-side code.
        coinCode = DefaultCoinProvider.getDefaultCode();
        setCrossChainType(CrossChainType.In);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Normalizes the text and enables confirmButton only for a positive number no greater
            // than balance. setText calls back into this listener, so corrected text then gets the
            // enable check.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amountString = amountInput.getText().toString().trim();

                // 第一个字符是“.”，自动添加“0.”
                if (s.toString().trim().substring(0).equals(".")) {
                    // The test matches only when the whole trimmed text is ".", so a pasted ".5"
                    // is not prefixed.
                    s = "0" + s;
                    amountInput.setText(s);
                    amountInput.setSelection(2);
                } else if (s.toString().contains(".")
                        && s.length() - 1 - s.toString().indexOf(".") > getDecimals(MovCrossChainActivity.this)) {
                    // cut the fraction to the coin's decimals
                    s = s
                            .toString()
                            .subSequence(
                                    0,
                                    s.toString().indexOf(".") + getDecimals(MovCrossChainActivity.this) + 1);
                    // With 2 decimals, "1.2345" becomes "1.23": the dot is at index 1, so the cut
                    // keeps 1 + 2 + 1 = 4 characters.
                    amountInput.setText(s);
                    amountInput.setSelection(s.length());
                } else {
                    if (!Utils.isBlank(amountString)) {
                        try {
                            BigDecimal amount = new BigDecimal(amountString);
                            if (amount.signum() > 0) {
                                if (amount.subtract(getBalance(MovCrossChainActivity.this)).signum() <= 0) {
                                    confirmButton.setEnabled(true);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Blank, unparsable, non-positive and above-balance amounts all land here.
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * ETH-chain coins ask for the binding through eth_call. Other coins take the Vapor user's
     * default address as the binding.
     */
    @UiThread
    public void checkBindingStatus() {
        showDefaultWaitDialog();

        if (CoinHelper.isEthChain(coinCode)) {
            queryBindingStatus();
        } else {
            fetchVaporUser();
        }
    }

    /**
     * Builds the binding call for ETH: to the stored address for coinCode, from the default wallet
     * address, with value "0" and proof as the call data. amount and fromAddress only travel on to
     * the later transfer.
     */
    @Background
    public void requestBindingTx(BigInteger amount, String fromAddress, String proof) {
        try {
            TxService.TxSigningInfo txInfo = ApiClient2.getService(TxService.class).buildTx(
                    CoinHelper.getCodePrefix(Coin.ETH.getCode()),
                    CoinAddressChecker.getStoredAddress(coinCode),
                    WalletKeys.getDefaultAddress(),
                    "0",
                    null,
                    null,
                    proof,
                    false,
                    null, false);
            showBindingDialog(txInfo, amount, fromAddress);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Sends a JSON-RPC 2.0 eth_call with the encoded current address as data, at block "latest". A
     * non-blank result goes to onBindingResult for decoding. A blank result or a request error
     * counts as failure.
     */
    @Background
    public void queryBindingStatus() {
        // LinkedHashMap keeps the keys in insertion order: jsonrpc, id, method, params.
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("jsonrpc", "2.0");
        param.put("id", 1);
        param.put("method", "eth_call");

        JsonObject eosResult = new JsonObject();
        String currentAddress = AccountManager.getInstance().getAddress();
        eosResult.addProperty("data", SwapCallCodec.encodeAddressCall(currentAddress));
        eosResult.addProperty("from", currentAddress);
        eosResult.addProperty("to", WalletKeys.getDefaultAddress());

        // params becomes [callObject, "latest"].
        JsonArray jsonArrayWrapper = new JsonArray();
        jsonArrayWrapper.add(eosResult);
        JsonPrimitive jsonPrimitiveWrapper = new JsonPrimitive("latest");
        jsonArrayWrapper.add(jsonPrimitiveWrapper);

        param.put("params", jsonArrayWrapper);

        try {
            // The call always goes to the ETH service; only ETH-chain coins reach it, through
            // checkBindingStatus.
            CrossChainService.StringResult result = ApiClient2.getService(CrossChainService.class).ethCall(Coin.ETH.getCode(), param);
            if (!Utils.isBlank(result.getResult())) {
                onBindingResult(true, result.getResult());
            } else {
                onBindingResult(false, null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onBindingResult(false, null);
        }
    }

    /**
     * Asks the server to prepare a BTC transaction paying amount to fromAddress, passed as
     * "address,units" (for example "addr,150000000"), with the address proof as memo.
     */
    @Background
    public void requestSendTx(BigInteger amount, String fromAddress) {
        try {
            TxService.TxSigningInfo txSigningInfo = ApiClient2.getService(TxService.class).prepareTx(CoinHelper.getCodePrefix(coinCode),
                    fromAddress + "," + String.valueOf(amount.longValue()),
                    true,
                    null,
                    buildAddressProof(),
                    0,
                    null,
                    false);
            // Verification reads the amount typed now, not the amount passed in.
            if (txSigningInfo == null || !isTxValid(txSigningInfo)) {
                onCheckTxFailed();
            } else {
                dismissProgressDialog();
                showBtcSendDialog(txSigningInfo);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ApiErrorHandler.handle(e, this);
        }
    }

    /**
     * Fetches UTXOs for sending amount to fromAddress. If all of them belong to the wallet's own
     * first external key, the send dialog follows. Otherwise the user is asked to collect first;
     * on the recheck after a collection (schedule true) the collection error is shown instead, so
     * collection is never offered twice in a row.
     */
    @Background
    public void checkCollection(BigInteger amount, String fromAddress, boolean schedule) {
        SendAddress sendAddress = new SendAddress(SendAddress.State.Correct, coinCode);
        sendAddress.setAmount(amount.longValue());
        sendAddress.setAddress(fromAddress);
        try {
            Butxos butxos = ApiClient2.getService(TxService.class).getUtxos(coinCode, sendAddress.toString());
            if (butxos == null || butxos.getList().size() <= 0 || butxos.getTotal() <= 0) {
                onTxFailed();
                return;
            }

            if (hasOtherAddressUtxo(butxos.getList())) {
                if (schedule) {
                    onCollectionError();
                } else {
                    showCollectionConfirm(amount, fromAddress);
                }
            } else {
                showSendDialog(butxos, sendAddress);
            }


        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Waits 1500 ms after the collection broadcast, then runs checkCollection with schedule true.
     * postDelayed runs the Runnable on the UI thread, and checkCollection moves to a background
     * thread itself.
     */
    @UiThread
    public void scheduleCollection(BigInteger amount, String fromAddress) {
        confirmButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkCollection(amount, fromAddress, true);
            }
        }, 1500);
    }

    /**
     * Fetches the Vapor UTXOs for sending amount from userAddress. sendOutTx replaces the
     * destination with outAddress later.
     */
    @Background
    public void requestOutTx(BigInteger amount) {
        SendAddress sendAddress = new SendAddress(SendAddress.State.Correct, coinCode);
        sendAddress.setAmount(amount.longValue());
        sendAddress.setAddress(userAddress);
        try {
            Butxos butxos = ApiClient2.getService(TxService.class).getUtxos(coinCode, sendAddress.toString());
            if (butxos == null || butxos.getList().size() <= 0 || butxos.getTotal() <= 0) {
                onTxFailed();
                return;
            }

            showOutTxDialog(butxos, sendAddress);

        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Builds the plain transfer of amount, as a decimal string of units, from fromAddress to the
     * stored address for coinCode. Both callers pass a null proof. It is used directly when bound,
     * and otherwise after the binding broadcast.
     */
    @Background
    public void requestOutBinding(BigInteger amount, String fromAddress, String proof) {
        try {
            TxService.TxSigningInfo txInfo = ApiClient2.getService(TxService.class).buildTx(
                    CoinHelper.getCodePrefix(coinCode),
                    CoinAddressChecker.getStoredAddress(coinCode),
                    fromAddress,
                    amount.toString(),
                    null,
                    null,
                    proof,
                    false,
                    null, false);
            showSendTxDialog(txInfo, amount, fromAddress);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * An address pick reloads the current coin. A coin pick with a non-blank coin_code switches to
     * that coin. Every other result goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // True means resultHandler consumed the result and nothing else runs.
        if (resultHandler.handleResult(requestCode, resultCode, data)) {
            return;
        }

        String newCode;
        // After the address picker returns OK, the same coin is reloaded so the balance and
        // binding follow the newly chosen address.
        if (requestCode == SELECT_ADDRESS_CODE && resultCode == RESULT_OK) {
            newCode = coinCode;
        } else {
            if (requestCode == selectCoinRequestCode && resultCode == RESULT_OK && data != null && !Utils.isBlank(data.getStringExtra("coin_code"))) {
                newCode = data.getStringExtra("coin_code");
            } else {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        updateCoin(newCode);


    }

    /**
     * Colors the status bar after the normal create.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.home_bg));
    }

    /**
     * Only the scan permission request is handled. An empty grantResults counts as denial and
     * shows the camera-permission toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == SCAN_REQUEST_PERMISSION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScanActivity_.builder(MovCrossChainActivity.this).startForResult(SCAN_REQUEST_CODE);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.request_permission_camera));
            }
        }
    }

    /**
     * Reads the balance from the user record for coinCode's prefix. A request error keeps the
     * previous balance and label.
     */
    @Background
    public void fetchBalance() {
        try {
            updateBalance(BigInteger.valueOf(ApiClient2.getService(UserService.class).getUser(
                    CoinHelper.getCodePrefix(coinCode),
                    WalletManager.getInstance().getPendingToken()).getUserBalance()));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when a collection has been broadcast but UTXOs at other addresses are still found.
     */
    @UiThread
    public void onCollectionError() {
        dismissProgressDialog();
        ToastUtils.show(this, getString(R.string.btm_mov_cross_chain_collection_error));
    }

    /**
     * Takes the Vapor user's default address as the binding when the user is valid and the address
     * passes AddressValidator for VAPORBTM. Every other outcome goes to onBindingError.
     */
    public void fetchVaporUser() {
        CoinUserLoader.getInstance().fetchCoinDetail(Coin.VAPORBTM.getCode(), new CoinUserLoader.CoinDetailCallback() {
            @Override
            public void onSuccess(User user) {
                if (User.isValid(user, Coin.VAPORBTM) && AddressValidator.isValidAddress(user.getDefaultAddress(), Coin.VAPORBTM)) {
                    onBoundAddress(user.getDefaultAddress());
                } else {
                    onBindingError();
                }
            }

            @Override
            public void onError(RetrofitError error) {
                onBindingError();
            }

            @Override
            public void onEmpty() {
                onBindingError();
            }
        });
    }

    /**
     * Loads the Vapor user for coinCode. With no user, it clears userAddress, sets the balance to
     * zero and closes the wait dialog. Otherwise it sets userAddress and the balance, then loads
     * the minimum amount.
     */
    @Background
    public void fetchUser() {
        CoinUserLoader.getInstance().fetchUserByAddress(coinCode, new CoinUserLoader.UserCallback() {
            @Override
            public void onResult(User user, String errorMessage) {
                if (user == null) {
                    userAddress = null;
                    updateBalance(BigInteger.ZERO);
                    dismissProgressDialog();
                } else {
                    userAddress = user.getDefaultAddress();
                    updateBalance(user.getBalance());
                    fetchSystemConfig();
                }
            }
        });
    }

    /**
     * A missing config, a missing min or a request error passes null to applyMinAmount, which then
     * disables amount input. The finally block closes the wait dialog on every outcome.
     */
    @Background
    public void fetchSystemConfig() {
        try {
            CrossChainService.SystemConfig systemConfig = ApiClient2.getService(CrossChainService.class).getSystemConfig();
            if (systemConfig == null || systemConfig.getMin() == null) {
                applyMinAmount(null);
            } else {
                applyMinAmount(systemConfig.getMin());
            }

        } catch (RetrofitError e) {
            e.printStackTrace();
            applyMinAmount(null);
        } finally {
            dismissProgressDialog();
        }
    }

    /**
     * REUSE runs the method at once when already on the UI thread and posts it otherwise. The
     * shown callers are background methods.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTxFailed() {
        dismissProgressDialog();
        ToastUtils.show(this, getString(R.string.tx_send_failure));
    }

    /**
     * Shows the default address for coinCode, the prepared total, the typed amount and the proof
     * memo. Confirm runs BtcSendTxRunnable.
     */
    @UiThread
    public void showBtcSendDialog(TxService.TxSigningInfo txSigningInfo) {
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl txConfirmDialogBuilder
                = TxConfirmDialogBuilder.builder();
        txConfirmDialogBuilder.setAddress(WalletManager.getInstance().getDefaultAddress(Coin.fromValue(coinCode)));
        txConfirmDialogBuilder.setTotalAmount(BigInteger.valueOf(txSigningInfo.getTotalValue()));
        txConfirmDialogBuilder.setCoinSymbol(Coin.BTC.getSimpleCoincode());
        txConfirmDialogBuilder.setAmount(new BigDecimal(amountInput.getText().toString().trim()));
        txConfirmDialogBuilder.setDecimals(coinDecimals);
        // The memo shown is rebuilt from the current binding address; it matches the one sent to
        // prepareTx as long as that address is unchanged.
        txConfirmDialogBuilder.setMemo(buildAddressProof());
        txConfirmDialogBuilder.setCoinCode(coinCode);
        txConfirmDialogBuilder.setTitle(getString(R.string.btm_mov_cross_chain_title));

        ConfirmDialog dialog = txConfirmDialogBuilder.build();

        dialog.setOnConfirm(new BtcSendTxRunnable(this, txSigningInfo));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Converts integer units to a decimal with coinDecimals places, truncating; for example,
     * 150000000 with 8 decimals gives 1.5. Zero or negative becomes zero. The label reads as the
     * balance in In mode and as the Vapor balance in Out mode.
     */
    @UiThread
    public void updateBalance(BigInteger balance) {
        if (balance.signum() > 0) {
            this.balance = new BigDecimal(balance.toString()).divide(
                    BigDecimal.TEN.pow(coinDecimals), coinDecimals, RoundingMode.DOWN);
        } else {
            this.balance = BigDecimal.ZERO;
            balanceText.setText(CoinHelper.getSimpleCode(coinCode) + " " + getString(R.string.melrofen_send_tx_text_balance) + " 0");
        }
        balanceText.setText((crossChainType == CrossChainType.In ? CoinHelper.getSimpleCode(coinCode) + " " + getString(R.string.melrofen_send_tx_text_balance) : getString(R.string.btm_mov_cross_chain_vapor_balance, CoinHelper.getSimpleCode(coinCode))) + " " + this.balance.stripTrailingZeros().toPlainString());
    }

    @UiThread
    public void onBindingResult(boolean success, String address) {
        if (success) {
            // A result that decodes to blank is treated as unbound.
            if (!Utils.isBlank(SwapCallCodec.decodeVpCrossChainAddress(address))) {
                dismissProgressDialog();
                bound = true;

                bindingAddress = SwapCallCodec.decodeVpCrossChainAddress(address);
                addressInput.setText(bindingAddress);
                addressInput.setTextColor(getResources().getColor(R.color.gray));
                addressInput.setEnabled(false);

                bindingInfoLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                unbindLayout.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.btm_mov_cross_chain_address_binding_title));

            } else {
                // Falls back to the Vapor user's default address through fetchVaporUser, leaving
                // bound false.
                bindingInfoLayout.setVisibility(View.GONE);
                fetchVaporUser();
                bound = false;
            }
        } else {
            dismissProgressDialog();
            ToastUtils.show(this, getString(R.string.btm_mov_cross_chain_request_binding_address_error));
        }
    }

    /**
     * A null argument disables amount input and sets the minimum to one smallest unit. Otherwise
     * it picks the positive per-coin minimum matching coinCode, or zero. A value not above one
     * smallest unit is raised to it and shows no reminder. For example, with 8 decimals the floor
     * is 0.00000001, and a matching minimum of 0.001 is kept and shown in the reminder.
     */
    @UiThread
    public void applyMinAmount(CrossChainService.VaporCrossChainMin vaporCrossChainMin) {
        remindText.setVisibility(View.VISIBLE);
        if (vaporCrossChainMin == null) {
            minAmount = BigDecimal.ONE.divide(BigDecimal.TEN.pow(coinDecimals), coinDecimals, RoundingMode.DOWN);
            remindText.setText("");
            amountInput.setEnabled(false);
            return;
        }
        amountInput.setEnabled(true);
        // coinCode is upper-cased before the comparison. A zero or negative server minimum falls
        // through to the next check and finally to zero.
        if (coinCode.toUpperCase().equals(Coin.VAPORBTM.getCode()) && vaporCrossChainMin.getBtmMin().signum() > 0) {
            minAmount = vaporCrossChainMin.getBtmMin();
        } else if (coinCode.toUpperCase().equals(CoinHelper.vaporBtcCodeAlt) && vaporCrossChainMin.getBtcMin().signum() > 0) {
            minAmount = vaporCrossChainMin.getBtcMin();
        } else if (coinCode.toUpperCase().equals(CoinHelper.vaporEthCode) && vaporCrossChainMin.getEthMin().signum() > 0) {
            minAmount = vaporCrossChainMin.getEthMin();
        } else if (coinCode.toUpperCase().equals(CoinHelper.vaporUsdtCode) && vaporCrossChainMin.getUsdtMin().signum() > 0) {
            minAmount = vaporCrossChainMin.getUsdtMin();
        } else {
            minAmount = BigDecimal.ZERO;
        }

        if (minAmount.compareTo(BigDecimal.ONE.divide(BigDecimal.TEN.pow(coinDecimals), coinDecimals, RoundingMode.DOWN)) > 0) {
            remindText.setText(getString(R.string.btm_mov_cross_chain_out_remind, minAmount.stripTrailingZeros().toPlainString() + " " + CoinHelper.getSimpleCode(coinCode)));
        } else {
            minAmount = BigDecimal.ONE.divide(BigDecimal.TEN.pow(coinDecimals), coinDecimals, RoundingMode.DOWN);
            remindText.setText("");
        }
    }

    /**
     * Stores the Vapor user's address as the binding. bound stays false, so transfers still build
     * a binding call first.
     */
    @UiThread
    public void onBoundAddress(String address) {
        dismissProgressDialog();
        bindingAddress = address;
    }

}
