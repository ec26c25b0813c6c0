/*
 * Lets the user send one collectible token to another address. It shows the asset, reads the owned
 * balance to decide whether an amount field appears, and estimates gas. On send it checks the
 * input, shows a confirmation, then builds, signs and broadcasts a contract call. Each network
 * step gets its RPC host from RpcManager when the coin is ETH on a custom network, and otherwise
 * asynchronously from ChainInfoProvider. Gas limit and price are kept in fields that feed the fee
 * display, the confirmation and the transaction. Signing uses a derived local key or the device
 * signer, whose result arrives in onTxSigned; both paths end in sendRawTransaction.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.multsend.MultSendMinerFeeActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.collectibles.OpenSeaAsset;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.customrpc.RPCMinerFeeUtil;
import com.squareup.picasso.MemoryPolicy;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Transfers an OpenSea collectible asset to another address. Transactions are signed
 * either with the local key or through the device signer.
 */
@EActivity(R.layout.activity_collectibles_transfer)
public class CollectiblesTransferActivity extends BaseDialogActivity
        implements TxSigningHelper.SignStateListener {

    /**
     * Lets fetchMinerFee hand the estimated fee to callers: initViews applies it as the starting
     * fee, and onSendClick merges it before confirming.
     */
    public interface MinerFeeCallback {
        void onFeeFetched(CoinTxMinerFee fee);
    }

    /**
     * Hidden (GONE) when the asset is held as a single unit and shown when the balance is above
     * one; several checks read this visibility to decide whether the typed amount matters.
     */
    @ViewById  public LinearLayout  amountLayout;
    @ViewById  public Toolbar       toolbar;
    @ViewById  public ImageButton   clearButton;
    @ViewById  public Button        sendButton;
    @ViewById  public ImageView     imageView;
    @ViewById  public EditText      addressInput;

    @ViewById  public EditText      amountInput;
    @ViewById  public TextView      memoView;
    @ViewById  public TextView      nameView;

    @ViewById  public TextView      idView;
    @ViewById  public TextView      feeView;

    @ViewById  public TextView      fiatFeeView;
    @ViewById  public TextView      balanceView;

    /**
     * Asset passed in the starting intent; most steps return early when it, its contract address
     * or its token id is missing.
     */
    @Extra     public OpenSeaAsset  asset;

    @SystemService public Vibrator            vibrator;
    @SystemService public InputMethodManager  inputMethodManager;

    /**
     * Created in initViews and asked first in onActivityResult; the confirm path of the first
     * wallet kind also defers submission through it.
     */
    public ActivityResultHelper resultHelper;
    /**
     * Created lazily on the first device signing and reused afterwards; it also receives forwarded
     * activity results.
     */
    public TxSigningHelper signerDialog;
    /**
     * Created in signTransaction before any device signing, so onTxSigned, onClosed and onFailed
     * expect it to be non-null by the time they run.
     */
    public ProgressController progressController;
    public BitHdConnector passwordDialog;
    /**
     * Set by signTransactionWithDialog so that onTxSigned can sign the same transaction once the
     * device returns a key.
     */
    public Transaction transaction;

    public CoinTxMinerFee minerFee;

    /**
     * Starts as the ETH code but is replaced in initViews before any network call reads it.
     */
    public String coinCode = Coin.ETH.getCode();
    /**
     * Number of units of the asset held; it falls back to one whenever the balance is missing,
     * zero or fails to load.
     */
    public BigInteger ownedAmount = BigInteger.ONE;
    /**
     * Only changed by isAmountWithinBalance, so while the amount field is hidden it stays at one
     * (or at a value an earlier visible check set).
     */
    public BigInteger sendAmount = BigInteger.ONE;
    public int gasLimit;
    /**
     * Stored as the fee's decimal gas price multiplied by 10^7; for example a decimal price of 2.5
     * is kept as 25,000,000.
     */
    public long gasPrice;
    /**
     * Fiat price of one coin; zero hides the fiat fee line.
     */
    public double priceUsd;
    /**
     * Request code for the gas settings screen; onActivityResult compares results against it
     * before handling any other code.
     */
    public int gasSettingsRequestCode = 10001;

    public TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field instead of the callback's text, trimmed, so the decision below uses
            // the current content.
            String input = addressInput.getText().toString().trim();
            if (!Utils.isEmpty(input) && input.contains(" ")) {
                // Calling setText here re-enters this watcher with the text that no longer has
                // spaces, and setSelection keeps the cursor at the end.
                addressInput.setText(input.replace(" ", ""));
                addressInput.setSelection(input.replace(" ", "").length());
            }
            // Enables send for any non-empty address without looking at the amount; only the
            // amount watcher, through updateSendButtonState, takes the amount into account.
            if (!Utils.isEmpty(input)) {
                clearButton.setVisibility(View.VISIBLE);
                sendButton.setEnabled(true);
            } else {
                clearButton.setVisibility(View.GONE);
                sendButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rechecks both fields on every amount edit, since a zero or empty amount must disable
            // send while the amount field is visible.
            updateSendButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Handles the scanner started with request code 5 from onScanClick or after the camera
     * permission is granted.
     */
    @OnActivityResult(5)
    public void onScanResult(int resultCode,
                             @OnActivityResult.Extra("result") String scanResult) {
        // Ignores a cancelled or empty scan, and also does nothing before a coin code is known,
        // because the parser needs the coin to read the address format.
        if (resultCode != RESULT_OK || Utils.isEmpty(scanResult) || Utils.isEmpty(coinCode)) {
            return;
        }
        new AddressScanCallback.Parser(scanResult, Coin.fromValue(coinCode)) {
            @Override
            public void onAddressParsed(String address, String memo, String payment, String extra) {
                // Only the parsed address is used; any memo, payment or extra part of the scanned
                // text is dropped.
                if (address != null) {
                    addressInput.setText(address.toString());
                    addressInput.setSelection(address.toString().length());
                }
            }

            @Override
            public void onError(int errorCode, Object... args) {
                ToastUtils.showMessage(CollectiblesTransferActivity.this, errorCode);
            }
        }.parse();
    }

    /**
     * Signs the transaction with the device signer, going through the connector first when needed.
     */
    public void signTransaction(final Transaction tx) {
        // The progress controller is created here because onClosed and onFailed use it once device
        // signing starts.
        if (progressController == null) {
            progressController = new ProgressController(this);
        }
        // When the checker reports the signer as available the transaction is signed at once.
        // Otherwise the connector dialog is shown and signing starts only from its reconnect
        // callback, which uses the same transaction and address index.
        if (HardwareWalletChecker.isAvailable()) {
            signTransactionWithDialog(tx, CoinAddressChecker.getAddressIndex(coinCode));
        } else {
            if (passwordDialog == null) {
                passwordDialog = new BitHdConnector(this);
            }
            passwordDialog.showAlertDialog();
            passwordDialog.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    signTransactionWithDialog(tx,
                            CoinAddressChecker.getAddressIndex(coinCode));
                }
            });
        }
    }

    /**
     * Runs on a background thread. It hex-encodes the signed transaction and broadcasts it on the
     * same chain and RPC host choice used when the transaction was built.
     */
    @Background
    public void sendRawTransaction(final Transaction tx) {
        final String txHex = HexCodec.encode(tx.getRawBytes());
        // An empty encoding means there is nothing to broadcast, so the send fails before any
        // network call.
        if (Utils.isEmpty(txHex)) {
            showError(getString(R.string.tx_send_failure));
            return;
        }

        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            final long chainId = RpcManager.getInstance().getChainId();
            final String rpcHost = RpcManager.getInstance().getRpcUrl();
            broadcastSignedTransaction(rpcHost, tx, txHex, chainId);
        } else {
            // Coins without the ETH flag take their chain id from CoinHelper.getEvmChainId.
            // They also take their RPC host from ChainInfoProvider, which answers asynchronously.
            final long chainId = CoinHelper.getEvmChainId(coinCode).longValue();
            ChainInfoProvider.getInstance().fetchRpcUrl(coinCode,
                    new ChainInfoProvider.ChainInfoListener() {
                        @Override
                        public void onRpcUrl(String rpcHost) {
                            broadcastSignedTransaction(rpcHost, tx, txHex, chainId);
                        }

                        @Override
                        public void onError(RpcNodeListException e) {
                            showError(e.getMessage());
                        }
                    });
        }
    }

    // ── Wallet signing ────────────────────────────────────────────────────────

    @Override
    public void onTxSigned(TxService.TxSigningInfo signingResult, String privateKey) {
        // The device step is over. Its progress UI is closed and the general wait dialog covers
        // the broadcast that follows.
        progressController.dismiss();
        showDefaultWaitDialog();
        // Only the returned private key is used. It signs the transaction stored by
        // signTransactionWithDialog, and any failure to parse the key or to sign falls through to
        // the failure toast below.
        if (!Utils.isEmpty(privateKey)) {
            try {
                final ECKeyEther ecKey = ECKeyEther
                        .fromPrivate(CoinUtils.hexToBytes(privateKey));
                transaction.sign(ecKey);
                sendRawTransaction(transaction);
                // Returning here skips the failure toast. From now on sendRawTransaction reports
                // success or error itself.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showError(getString(R.string.tx_send_failure));
    }

    @Click
    public void onSendClick() {
        hideKeyboard();
        // Send stays disabled during the whole flow. Each early return and each error or cancel
        // path turns it back on.
        setSendEnabled(false);
        if (!isAddressValid()) {
            addressInput.requestFocus();
            addressInput.startAnimation(BrowserUtils.shakeAnimation());
            vibrator.vibrate(500L);
            ToastUtils.showToast(this, getString(R.string.tx_send_address_incorrect));
            setSendEnabled(true);
            return;
        }
        if (!isAmountWithinBalance()) {
            amountInput.requestFocus();
            amountInput.startAnimation(BrowserUtils.shakeAnimation());
            vibrator.vibrate(500L);
            ToastUtils.showToast(this, getString(R.string.tx_send_validate_failure_amount));
            setSendEnabled(true);
            return;
        }
        // The fee is fetched again unless the gas settings screen has given a gas limit different
        // from the last estimate. Custom settings are then confirmed as they are, and the default
        // path re-estimates with the address now entered.
        if (minerFee == null || gasLimit == minerFee.getGasLimit()) {
            showDefaultWaitDialog();
            fetchMinerFee(new MinerFeeCallback() {
                @Override
                public void onFeeFetched(CoinTxMinerFee minerFee) {
                    // The first estimate is stored whole. Later ones only replace the gas limit,
                    // so an earlier fee object keeps its other values.
                    if (CollectiblesTransferActivity.this.minerFee == null) {
                        CollectiblesTransferActivity.this.minerFee = minerFee;
                    } else {
                        CollectiblesTransferActivity.this.minerFee.setGasLimit(minerFee.getGasLimit());
                    }
                    // A gas price already set, by applyMinerFee or the settings screen, is kept.
                    // Only a missing price is taken from the estimate, scaled by 10^7 the same way
                    // as in applyMinerFee.
                    if (gasPrice <= 0) {
                        gasPrice = minerFee.getGasPriceDecimal()
                                .multiply(BigDecimal.TEN.pow(7)).longValue();
                    }
                    gasLimit = minerFee.getGasLimit();
                    updateFeeDisplay();
                    showConfirmDialog();
                }
            });
        } else {
            showConfirmDialog();
            return;
        }
    }

    /**
     * Called from the confirm dialog after the wait dialog is shown. It checks the inputs needed
     * to build the contract call, then resolves the chain id and RPC host before
     * createTransaction.
     */
    public void submitTransaction() {
        final String contractAddress = asset.getContractAddress();
        final String fromAddress = CoinAddressChecker.getStoredAddress(coinCode);
        // Empty call data means the asset lacks a contract or token id, which is handled by the
        // same failure branch as a missing sender.
        final String data = buildTokenData();
        if (Utils.isEmpty(contractAddress) || Utils.isEmpty(fromAddress) || Utils.isEmpty(data)) {
            dismissProgressDialog();
            setSendEnabled(true);
            ToastUtils.showToast(this, getString(R.string.tx_send_failure));
            return;
        }

        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            final long chainId = RpcManager.getInstance().getChainId();
            final String rpcHost = RpcManager.getInstance().getRpcUrl();
            createTransaction(rpcHost, fromAddress, contractAddress, data, chainId);
        } else {
            // A coin with no EVM chain id cannot be signed for, so the flow stops here with its
            // own message.
            final BigInteger chainIdBig = CoinHelper.getEvmChainId(coinCode);
            if (chainIdBig == null) {
                dismissProgressDialog();
                setSendEnabled(true);
                ToastUtils.showToast(this, getString(R.string.tx_send_failure) + " (chainid error!)");
                return;
            }
            final long chainId = chainIdBig.longValue();
            ChainInfoProvider.getInstance().fetchRpcUrl(coinCode,
                    new ChainInfoProvider.ChainInfoListener() {
                        @Override
                        public void onRpcUrl(String rpcHost) {
                            // The contract address is passed as the transaction's recipient. The
                            // real receiver travels inside the call data from buildTokenData, and
                            // the value is zero.
                            createTransaction(rpcHost, fromAddress, contractAddress, data, chainId);
                        }

                        @Override
                        public void onError(RpcNodeListException e) {
                            dismissProgressDialog();
                            setSendEnabled(true);
                            ToastUtils.showToast(CollectiblesTransferActivity.this,
                                    getString(R.string.tx_send_failure) + " (rpc host error!)");
                        }
                    });
        }
    }

    /**
     * Checks the trimmed field against the address rules of the current coin; fee estimation and
     * call-data building call it too, not only the send button.
     */
    public boolean isAddressValid() {
        final String addr = addressInput.getText().toString().trim();
        return AddressValidator.isValid(addr, Coin.fromValue(coinCode));
    }

    // ── UI helpers ────────────────────────────────────────────────────────────

    public void updateSendButtonState() {
        final String addr = addressInput.getText().toString().trim();
        final String amount = amountInput.getText().toString().trim();
        clearButton.setVisibility(Utils.isEmpty(addr) ? View.GONE : View.VISIBLE);
        // With the amount field hidden only an address is needed. Otherwise the amount must also
        // be a positive integer; for example "0" gives signum 0 and disables send.
        if (amountLayout.getVisibility() == View.GONE) {
            sendButton.setEnabled(!Utils.isEmpty(addr));
        } else if (!Utils.isEmpty(addr) && !Utils.isEmpty(amount)
                && new BigInteger(amount).signum() > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    /**
     * Runs RpcManager's verification of the signed transaction against the stored sender and chain
     * id before the raw hex is sent to the same RPC host.
     */
    public final void broadcastSignedTransaction(final String rpcHost, final Transaction tx,
                                                 final String txHex, long chainId) {
        RpcManager.verifyTransaction(rpcHost, tx, txHex, CoinAddressChecker.getStoredAddress(coinCode), chainId,
                false, new RpcManager.VerifyCallback() {
                    @Override
                    public void complete() {
                        // Success is reported only after RpcManager.verifyTransaction completes and the raw
                        // transaction is then sent. An error at either stage shows that stage's
                        // message.
                        RpcRequester.getInstance().sendRawTransaction(rpcHost, txHex,
                                new RpcRequester.RpcCallback() {
                                    @Override
                                    public void onResult(RPCResult rpcResult) {
                                        onSendSuccess();
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        showError(errorMessage);
                                    }
                                });
                    }

                    @Override
                    public void error(String rpcError) {
                        showError(rpcError);
                    }
                });
    }

    /**
     * Also records the typed amount in sendAmount, which the call data and the confirm dialog
     * read. For example with 3 owned, typing 3 gives 3 - 3 = 0 and passes, while typing 4 fails.
     */
    public boolean isAmountWithinBalance() {
        if (amountLayout.getVisibility() == View.VISIBLE) {
            final String amount = amountInput.getText().toString().trim();
            if (Utils.isEmpty(amount) || new BigInteger(amount).signum() <= 0) {
                return false;
            }
            sendAmount = new BigInteger(amount);
            return ownedAmount.subtract(sendAmount).signum() >= 0;
        }
        // A hidden amount field means a single unit is sent, so no balance check is needed.
        return true;
    }

    /**
     * A custom network takes its symbol from RpcManager; any other coin uses the short code of its
     * Coin value.
     */
    public String getCoinSymbol() {
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            return RpcManager.getInstance().getSymbol();
        }
        return Coin.fromValue(coinCode).getSimpleCoincode();
    }

    /**
     * Builds the token transfer call data; the amount is only passed for non-ERC-721 assets.
     */
    public String buildTokenData() {
        // An empty string tells callers that no call can be built; submitTransaction treats it as
        // a failure and fetchMinerFee never reaches here in that case.
        if (asset == null || Utils.isEmpty(asset.getContractAddress())
                || Utils.isEmpty(asset.getTokenId())) {
            return "";
        }
        final String from = CoinAddressChecker.getStoredAddress(coinCode);
        // Before a valid address is typed the sender is used as the receiver, so a fee estimate
        // can be made from the start.
        final String to = isAddressValid() ? addressInput.getText().toString().trim() : from;
        // The token id is read as a decimal integer.
        final BigInteger tokenId = new BigInteger(asset.getTokenId());
        final byte[] emptyData = new byte[0];
        // ERC-721 assets use transferFrom with no amount; other assets use safeTransferFrom with
        // sendAmount and empty extra data.
        if (asset.isErc721()) {
            return ContractCallData.encodeTransferFrom(from, to, tokenId);
        }
        return ContractCallData.encodeSafeTransferFrom(from, to, tokenId, sendAmount, emptyData);
    }

    public final void hideKeyboard() {
        // With no focused view there is no window token to close the keyboard from.
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    @Click
    public void onMaxClick() {
        // Fills the field with the full owned amount; setText also fires the amount watcher.
        if (ownedAmount != null && ownedAmount.signum() > 0) {
            amountInput.setText(ownedAmount.toString());
            amountInput.setSelection(ownedAmount.toString().length());
            updateSendButtonState();
        }
    }

    @Click
    public void onScanClick() {
        // Without camera permission it asks with request code 6, and onRequestPermissionsResult
        // opens the scanner once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 6);
        } else {
            ScanActivity_.builder(this).startForResult(5);
        }
    }

    @Click
    public void onSelectAddressClick() {
        // Opens the address book in selection mode; the chosen entry returns through
        // onActivityResult under request code 102.
        AddressBookActivity_.intent(this).withSelectable(true).startForResult(102);
    }

    @Click
    public void onGasSettingsClick() {
        // The settings screen needs a fee to start from, so nothing happens before the first
        // estimate arrives.
        if (minerFee == null) {
            return;
        }
        // Turns the stored price back into the decimal form by dividing by 10^7. For example
        // 25,000,000 gives 2.5; dividing by a power of ten always ends, so BigDecimal.divide
        // cannot throw here.
        final BigDecimal currentPrice = gasPrice > 0
                ? BigDecimal.valueOf(gasPrice).divide(BigDecimal.TEN.pow(7))
                : minerFee.getGasPriceDecimal();
        MultSendMinerFeeActivity_.createIntentBuilder(this)
                .coinCode(coinCode)
                // An NFT transfer lets the user set its own gas (the screen's custom-gas mode).
                .supportCustomGas(true)
                .txMinerFee(minerFee)
                .mGas(gasLimit)
                .mGasPrice(currentPrice)
                .startForResult(gasSettingsRequestCode);
    }

    @Click
    public void showMinerFeeInfo() {
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.tx_miner_fee_info);
        builder.build().present(getSupportFragmentManager());
    }

    @Click
    public void showAddressTooltip() {
        // An empty address has nothing to show, so no popup opens.
        final String addr = addressInput.getText().toString();
        if (addr == null || addr.length() < 1) {
            return;
        }
        final TextView contentView = new TextView(this);
        contentView.setTextColor(ContextCompat.getColor(this, R.color.white));
        // The text is formatted by AddressFormatter with arguments 4 and 20, then shown in a popup
        // anchored at the clear button.
        contentView.setText(AddressFormatter.format(addressInput.getText().toString(), 4, 20));
        AddressPopup popup = new AddressPopup(this);
        popup.setContentView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        popup.showAt(clearButton);
    }

    @AfterViews
    public void initViews() {
        // The toolbar title is cleared before it becomes the action bar, and elevation is removed.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0F);
        }
        // coinCode must be set before the watchers, bindAssetView and fetchMinerFee run, since
        // each of them reads it.
        // The chain is the wallet's current coin, as CollectiblesDetailActivity reads it.
        coinCode = CoinHelper.getMainChainCode(new AppPreferences_(this).currentCoin().getOr(Coin.BTC.code));
        // Must exist before any activity result arrives, because onActivityResult asks it first
        // without a null check.
        resultHelper = new ActivityResultHelper(this);
        addressInput.addTextChangedListener(addressWatcher);
        amountInput.addTextChangedListener(amountWatcher);
        bindAssetView();
        // The first fee estimate sets gas limit and price. The fiat price is then fetched only
        // when it is unknown and the coin is not on a custom network, and fetchFiatPrice refreshes
        // the display itself.
        fetchMinerFee(new MinerFeeCallback() {
            @Override
            public void onFeeFetched(CoinTxMinerFee minerFee) {
                applyMinerFee(minerFee);
                if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
                    // Custom networks show no fiat fee, so the price is forced to zero before the
                    // display is refreshed.
                    priceUsd = 0;
                } else if (priceUsd > 0) {
                    updateFeeDisplay();
                    return;
                } else {
                    fetchFiatPrice();
                    return;
                }
                updateFeeDisplay();
            }
        });
    }

    /**
     * Runs on a background thread because the price service call blocks. Both the success and the
     * failure paths end in updateFeeDisplay.
     */
    @Background
    public void fetchFiatPrice() {
        try {
            final String coinPart = CoinHelper.getCodePrefix(coinCode);
            final String currencyCode = Currency.currentCurrency().currencyCode();
            final PriceService priceService = ApiClient2.getService(PriceService.class);
            PriceService.PriceResult result = priceService.getPrice(coinPart, currencyCode);
            // A missing result or a price that is not positive is stored as zero, which hides the
            // fiat line.
            priceUsd = result != null && result.getPrice() > 0 ? result.getPrice() : 0;
            updateFeeDisplay();
        } catch (RetrofitError e) {
            e.printStackTrace();
            priceUsd = 0;
            updateFeeDisplay();
        }
    }

    public void fetchMinerFee(MinerFeeCallback callback) {
        // Without a contract and token id no call data exists to estimate. The method returns and
        // the callback is never called.
        if (asset == null || Utils.isEmpty(asset.getContractAddress())
                || Utils.isEmpty(asset.getTokenId())) {
            return;
        }
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            fetchRpcMinerFee(RpcManager.getInstance().getRpcUrl(), callback);
        } else {
            ChainInfoProvider.getInstance().fetchRpcUrl(coinCode,
                    new ChainInfoProvider.ChainInfoListener() {
                        @Override
                        public void onRpcUrl(String rpcHost) {
                            fetchRpcMinerFee(rpcHost, callback);
                        }

                        @Override
                        public void onError(RpcNodeListException e) {
                            showError(e.getMessage());
                        }
                    });
        }
    }

    @UiThread
    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /**
     * Estimates gas for the token transfer call sent to the contract with zero value, using the
     * same call data that will later be signed.
     */
    public final void fetchRpcMinerFee(String rpcHost,
                                       MinerFeeCallback callback) {
        final String fromAddress = CoinAddressChecker.getStoredAddress(coinCode);
        final String toAddress = isAddressValid()
                ? addressInput.getText().toString().trim() : "";
        final String tokenContract = asset.getContractAddress();
        // Before a valid receiver is entered the estimate type is onGasPrice; once a receiver
        // exists it is the normal type.
        final RPCMinerFeeUtil.Type feeType = Utils.isEmpty(toAddress)
                ? RPCMinerFeeUtil.Type.onGasPrice : RPCMinerFeeUtil.Type.normal;
        new RPCMinerFeeUtil(coinCode, rpcHost, fromAddress, tokenContract,
                tokenContract, BigInteger.ZERO, buildTokenData(), feeType, false)
                .startEstimate(new ApprovalOperations.ApprovalResult() {
                    @Override
                    public void onFee(CoinTxMinerFee minerFee) {
                        callback.onFeeFetched(minerFee);
                    }

                    @Override
                    public void error(String errorMessage) {
                        showError(errorMessage);
                    }
                });
    }

    /**
     * Builds the unsigned transaction from the stored gas limit and price, then picks a signer by
     * wallet kind.
     */
    public final void createTransaction(String rpcHost, String fromAddress,
                                        String toAddress, String data, long chainId) {
        // A blank host from ChainInfoProvider or RpcManager stops the send, which restores the
        // button and shows a host error.
        if (Utils.isEmpty(rpcHost)) {
            dismissProgressDialog();
            setSendEnabled(true);
            ToastUtils.showToast(this, getString(R.string.tx_send_failure) + " (rpc host error!)");
            return;
        }
        new TransactionRequest(rpcHost, fromAddress, toAddress, BigInteger.ZERO, data,
                gasLimit, gasPrice, chainId)
                .execute(new TransactionRequest.Callback() {
                    @Override
                    public void onTransactionReady(Transaction tx) {
                        // The first wallet kind signs locally with a derived key. A custom account
                        // signs through the device on API level 18 (JELLY_BEAN_MR2) and above, and
                        // when neither check passes the transaction is not signed.
                        if (WalletManager.getInstance().isMelrofenCurrent()) {
                            signTransactionWithKey(tx);
                        } else if (WalletManager.getInstance().isCustomAccount()
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            signTransaction(tx);
                        }
                    }

                    @Override
                    public void error(String errorMessage) {
                        showError(errorMessage);
                    }
                });
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    @UiThread
    public void applyMinerFee(CoinTxMinerFee minerFee) {
        // Replaces the fee, gas limit and gas price at once. Runs on the UI thread, queued before
        // the updateFeeDisplay call that follows it in initViews.
        if (minerFee == null) {
            return;
        }
        this.minerFee = minerFee;
        this.gasLimit = minerFee.getGasLimit();
        // Scales the decimal price by 10^7 and drops any remaining fraction. For example
        // 2.53456789 becomes 25,345,678.9 and is stored as 25,345,678.
        this.gasPrice = minerFee.getGasPriceDecimal()
                .multiply(BigDecimal.TEN.pow(7))
                .setScale(0, RoundingMode.DOWN)
                .longValue();
    }

    public void bindAssetView() {
        if (asset == null) {
            return;
        }
        if (!Utils.isEmpty(asset.getImageUrl())) {

            // A URL ending in ".mp4" is a video, so a thumbnail is taken on a new thread and
            // posted back to the main thread; any other URL goes to ImageLoader with the default
            // icon as placeholder and error image.
            if (asset.getImageUrl().endsWith(".mp4")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Utils.getVideoThumbnail(asset.getImageUrl());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Needs both the first thumbnail and a second getVideoThumbnail call
                            // to be non-null. In any other case the default icon is shown.
                            if (bitmap != null && Utils.getVideoThumbnail(asset.getImageUrl()) != null) {
                                // Rounds the thumbnail's corners with radius 8, the same
                                // transformation the image loader path uses.
                                final Bitmap tmpBitmap = new RoundedTransformation(8).transform(bitmap);

                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setImageBitmap(tmpBitmap);
                                    }
                                });
                            } else {
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_nft_big));
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {

                ImageLoader.load(this, asset.getImageUrl(),
                        getResources().getDrawable(R.drawable.icon_default_nft_big),
                        getResources().getDrawable(R.drawable.icon_default_nft_big),
                        new RoundedTransformation(8),
                        imageView);
            }

        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_nft_big));
        }
        if (!Utils.isEmpty(asset.getName())) {
            nameView.setText(asset.getName());
        } else {
            nameView.setText("");
        }
        // The token id is shown after a "#", or left blank when it is missing.
        idView.setText(!Utils.isEmpty(asset.getTokenId()) ? "#" + asset.getTokenId() : "");
        // The owned amount defaults to 1 until fetchOwnedAmount replaces it. The wait dialog shown
        // next is dismissed in updateBalanceVisibility, or at once for an asset without a contract.
        BigInteger assetAmount = Utils.isEmpty(asset.getAmount()) ? null : new BigInteger(asset.getAmount());
        ownedAmount = assetAmount != null && assetAmount.signum() > 0
                ? assetAmount : BigInteger.ONE;
        showDefaultWaitDialog();
        fetchOwnedAmount();
    }

    /**
     * Closes the wait dialog opened in bindAssetView. The amount row is shown only when more than
     * one unit is held, together with the balance text.
     */
    @UiThread
    public void updateBalanceVisibility(boolean single) {
        dismissProgressDialog();
        amountLayout.setVisibility(single ? View.GONE : View.VISIBLE);
        if (!single) {
            balanceView.setText(getString(R.string.coin_balance) + " " + ownedAmount.toString());
        }
    }

    /**
     * Every failure path ends here. It runs on the UI thread, so background callbacks can call it
     * directly, and it gives back the send button.
     */
    @UiThread
    public void showError(String message) {
        dismissProgressDialog();
        setSendEnabled(true);
        ToastUtils.showToast(this, message);
    }

    @UiThread
    public void onSendSuccess() {
        dismissProgressDialog();
        setSendEnabled(true);
        // Posts a RefreshEvent on the default EventBus so that screens listening for it can
        // reload.
        EventBus.getDefault().post(new RefreshEvent("refresh"));
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.tx_send_success));
        final ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                CollectiblesTransferActivity.this.setResult(RESULT_OK);
                CollectiblesTransferActivity.this.finish();
            }
        });
        // The success dialog cannot be dismissed; confirming it returns RESULT_OK and closes this
        // screen.
        dialog.setDismissible(false);
        dialog.present(getSupportFragmentManager());
    }

    public void showConfirmDialog() {
        dismissProgressDialog();
        final String feeSymbol = CoinHelper.isEthOnCustomNetwork(coinCode)
                ? RpcManager.getInstance().getSymbol() : null;
        final TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.builder();
        // The coin value is zero because only the token moves; the token count comes from
        // tokenAmount.
        builder.value(BigDecimal.ZERO);
        builder.coinCode(coinCode);
        builder.precision(Coin.ETH.getPrecision());
        builder.coinSymbol(getCoinSymbol());
        builder.ethWithFlag(CoinHelper.isEthOnCustomNetwork(coinCode));
        builder.feeSymbol(feeSymbol);
        builder.gasLimit(gasLimit);
        // Shows the stored price divided by 10^9, rounded up to two decimals. For example
        // 25,000,000 gives 0.025, shown as 0.03.
        builder.gasPrice(new BigDecimal(gasPrice).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.UP));
        builder.fromAddress(CoinAddressChecker.getStoredAddress(coinCode));
        builder.toAddress(addressInput.getText().toString().trim());
        builder.memo(memoView.getText().toString());
        builder.isNft(true);
        builder.tokenAmount(sendAmount);
        final ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // The first wallet kind submits only through resultHelper.runOnResult. A custom
                // account submits at once, and any other wallet kind does nothing on confirm.
                if (WalletManager.getInstance().isMelrofenCurrent()) {
                    resultHelper.runOnResult(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultWaitDialog();
                            submitTransaction();
                        }
                    });
                } else if (WalletManager.getInstance().isCustomAccount()) {
                    showDefaultWaitDialog();
                    submitTransaction();
                }
            }
        });
        // Cancelling or closing the dialog ends the flow, so send becomes usable again.
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.setOnClose(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @UiThread
    public void updateFeeDisplay() {
        // Without both a gas limit and a price no fee can be worked out, so a dash is shown and
        // the fiat line is hidden.
        if (gasLimit <= 0 || gasPrice <= 0) {
            feeView.setText("--");
            fiatFeeView.setVisibility(View.GONE);
            return;
        }
        // Fee equals gas limit times stored price divided by 10^18, kept to 18 decimals. For
        // example 100,000 × 25,000,000 = 2.5 × 10^12 gives 0.0000025.
        final BigDecimal fee = BigDecimal.valueOf(gasLimit)
                .multiply(BigDecimal.valueOf(gasPrice))
                .divide(BigDecimal.TEN.pow(18), 18, RoundingMode.DOWN);
        final String coinAmount = fee
                .stripTrailingZeros()
                .toPlainString();

        feeView.setText(coinAmount + " " + getCoinSymbol());
        if (priceUsd > 0) {
            fiatFeeView.setVisibility(View.VISIBLE);

            // The fiat value is cut to two decimals. For example 0.0021 at a price of 1850 gives
            // 3.885, shown as 3.88.
            final String fiatAmount = fee
                    .multiply(BigDecimal.valueOf(priceUsd))
                    .setScale(2, RoundingMode.DOWN)
                    .stripTrailingZeros()
                    .toPlainString();
            fiatFeeView.setText(Currency.currentCurrency().faSymbol() + " " + fiatAmount);
        } else {
            fiatFeeView.setVisibility(View.GONE);
        }
    }

    // ── Device signing ────────────────────────────────────────────────────────

    public void signTransactionWithDialog(Transaction tx, int addressIndex) {
        // Stores the transaction for onTxSigned and registers this activity for the signer's state
        // callbacks before signing starts.
        transaction = tx;
        if (signerDialog == null) {
            signerDialog = new TxSigningHelper(this);
        }
        signerDialog.setStateListener(this);
        signerDialog.signEthTx(tx, addressIndex, Coin.fromValue(coinCode));
    }

    // ── Software wallet signing ───────────────────────────────────────────────

    @Background
    public void signTransactionWithKey(Transaction tx) {
        // Runs on a background thread. It derives the current coin's key, turns it into an
        // Ethereum key with the compressed flag set, signs, and broadcasts.
        try {
            final ECKey address = AddressKeyDeriver.deriveKey(coinCode);
            if (address == null) {
                throw new AddressInvalidPrivateKeyException();
            }
            final ECKeyEther ecKeyEther;
            // An AltDeterministicKey exposes its private key through getPrivKeyBytes; other ECKey
            // types use getPrivateKeyBytes.
            if (address instanceof AltDeterministicKey) {
                final AltDeterministicKey altKey = (AltDeterministicKey) address;
                ecKeyEther = new ECKeyEther(altKey.getPrivKeyBytes(),
                        altKey.getPublicKeyBytes(), true);
            } else {
                ecKeyEther = new ECKeyEther(address.getPrivateKeyBytes(),
                        address.getPublicKeyBytes(), true);
            }
            tx.sign(ecKeyEther);
            sendRawTransaction(tx);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            // A missing key gives a separate message for an address that was imported from a
            // private key; any other error shows the general failure.
            final String message = AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coinCode)
                    ? getString(R.string.ethereum_import_private_key_sign_error)
                    : getString(R.string.tx_send_failure);
            showError(message);
        } catch (Exception e) {
            e.printStackTrace();
            showError(getString(R.string.tx_send_failure));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // The helper gets the first chance at every result. A result it handles is not passed on.
        if (resultHelper.handleResult(requestCode, resultCode, data)) {
            return;
        }
        // Reads the gas limit and the decimal price from the settings screen and stores the price
        // scaled by 10^7. A missing or malformed price throws, is caught, and leaves the display
        // as it was.
        if (requestCode == gasSettingsRequestCode && resultCode == RESULT_OK && data != null) {
            try {
                gasLimit = data.getIntExtra("ParametersGasCode", 0);
                final BigDecimal gasPriceDec = new BigDecimal(
                        data.getStringExtra("ParametersGasPriceCode"));
                gasPrice = gasPriceDec.multiply(BigDecimal.TEN.pow(7)).longValue();
                updateFeeDisplay();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Forwards results to the device signer whenever one exists, whatever the request code.
        if (signerDialog != null) {
            signerDialog.onActivityResult(requestCode, resultCode, data);
        }
        // Fills the address field from the chosen address-book entry; setText fires the address
        // watcher.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            final Serializable result = data.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (result instanceof AddressBook) {
                final String address = ((AddressBook) result).getAddress();
                addressInput.setText(address);
                addressInput.setSelection(address.length());
            }
        }
        // The superclass still receives every result that reaches this point.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Request code 6 comes from onScanClick. Granting the permission opens the scanner
            // with request code 5, and refusing shows the camera permission message.
            case 6: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScanActivity_.builder(this).startForResult(5);
                } else {
                    ToastUtils.showToast(this,
                            getResources().getString(R.string.request_permission_camera));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * When the signer reports it was closed, the failure cleanup is delayed until the progress
     * animation completes.
     */
    @Override
    public void onClosed() {
        progressController.setCompletionListener(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                onFailed();
            }
        });
    }

    /**
     * Ends device signing by closing both progress UIs and giving back the send button.
     */
    @Override
    public void onFailed() {
        progressController.dismiss();
        dismissProgressDialog();
        setSendEnabled(true);
    }

    /**
     * Reads the owned balance to choose between the single and multi-unit layout. With no contract
     * address it only closes the wait dialog, and the amount row keeps its layout default.
     */
    public void fetchOwnedAmount() {
        if (asset == null || Utils.isEmpty(asset.getContractAddress())) {
            dismissProgressDialog();
            return;
        }
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            fetchNonce(RpcManager.getInstance().getRpcUrl());
        } else {
            ChainInfoProvider.getInstance().fetchRpcUrl(coinCode,
                    new ChainInfoProvider.ChainInfoListener() {
                        @Override
                        public void onRpcUrl(String rpcHost) {
                            fetchNonce(rpcHost);
                        }

                        @Override
                        public void onError(RpcNodeListException e) {
                            // When the RPC host fails to load the asset is treated as a single
                            // unit.
                            ownedAmount = BigInteger.ONE;
                            updateBalanceVisibility(true);
                        }
                    });
        }
    }

    /**
     * Asks for the token balance of the stored address at the contract and token id. The result
     * replaces the default owned amount.
     */
    public final void fetchNonce(String rpcHost) {
        AssetBalanceChecker.fetchBalance(rpcHost, asset.getContractAddress(),
                asset.getTokenId(), CoinAddressChecker.getStoredAddress(coinCode),
                new AssetBalanceChecker.BalanceCallback() {
                    @Override
                    public void onSuccess(BigInteger balance) {
                        // A null, zero or negative balance is treated as one unit.
                        if (balance != null && balance.signum() > 0) {
                            ownedAmount = balance;
                        } else {
                            ownedAmount = BigInteger.ONE;
                        }
                        // Only a balance above one shows the amount row. For example a balance of
                        // 5 gives 5 - 1 = 4, which is positive, so the row is shown; a balance of
                        // 1 gives 0, which keeps it hidden.
                        updateBalanceVisibility(ownedAmount.subtract(BigInteger.ONE).signum() <= 0);
                    }

                    @Override
                    public void onError() {
                        ownedAmount = BigInteger.ONE;
                        updateBalanceVisibility(true);
                    }
                });
    }
}
