package com.walletconnect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.activity.tx.TxStatusQueryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.Currency;
import com.melrofen.model.Tx;
import com.melrofen.model.TxEt;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.exception.rosetta.GoBinaryException;
import com.melrofen.model.rosetta.Transaction;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * The Oasis testnet transfer tool: an address (typed, from the address book or scanned) and an
 * amount of ROSE, sent through the Rosetta flow of RosettaTxUtils after the user confirms the fee.
 */
@EActivity(R.layout.activity_oasis_send_tx)
public class OasisSendTxActivity extends BaseDialogActivity implements RosettaTxUtils.RosettaTxListener {
    public static final int REQUEST_SCAN = 5;
    public static final int REQUEST_ADDRESS_BOOK = 7061;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_available)
    public TextView availableText;
    @ViewById(R.id.tv_all)
    public TextView sendAllText;
    @ViewById(R.id.et_address)
    public EditText addressInput;
    @ViewById(R.id.send_coins_amount_btc_edittext)
    public EditText coinAmountInput;
    @ViewById(R.id.send_coins_amount_local_edittext)
    public EditText fiatAmountInput;
    @ViewById(R.id.v_address)
    public LinearLayout addressLayout;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.ibtn_search)
    public ImageButton searchButton;
    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById(R.id.cav_btc)
    public CurrencyAmountView coinAmountView;
    @ViewById(R.id.cav_local)
    public CurrencyAmountView fiatAmountView;
    @Pref
    public AppPreferences_ prefs;

    public final Coin coin = Coin.OASIS;
    /** Null until the balance has loaded. */
    public BigInteger balance;
    public double coinPrice;
    /** The last transfer sent from this screen; null before one. */
    public TxEt lastTx;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleText.setText(R.string.oasis_testnet_transfer_short_title);
        int precision = coin.getPrecision();
        coinAmountView.setInputPrecision(precision);
        coinAmountView.setHintPrecision(precision);
        coinAmountView.setBitcoinUnit(precision);
        coinAmountView.setShift(0);
        fiatAmountView.setInputPrecision(2);
        fiatAmountView.setBitcoinUnit(2);
        coinAmountView.textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshFiatAmount();
            }
        });
    }

    @AfterViews
    public void loadData() {
        loadBalance();
        loadPrice();
        loadNetwork();
    }

    /** Looks up the chain's Rosetta network ahead of the send, so the send needn't wait for it. */
    @Background
    public void loadNetwork() {
        RosettaNetworkStore.getInstance().getNetwork(coin.getCode());
    }

    public String getSenderAddress() {
        return OasisWallet.getInstance().getAddress(HDSeed.Path.External, 0);
    }

    public String getRecipientAddress() {
        return addressInput.getText().toString().trim();
    }

    @Background
    public void loadBalance() {
        try {
            EthereumService.Balance result = ApiClient2.getService(EthereumService.class).getMultipleBalance(coin.getCode(), getSenderAddress());
            if (result != null) {
                balance = result.getBalanceAmount();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        refreshBalance();
    }

    @Background
    public void loadPrice() {
        try {
            PriceService.PriceResult priceResult = ApiClient2.getService(PriceService.class).getPrice(coin.getCoinPathUrl(), Currency.currentCurrency().currencyCode());
            if (priceResult != null) {
                applyPrice(priceResult);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshBalance() {
        if (balance == null) {
            availableText.setText("--");
            return;
        }
        availableText.setText(CurrencyAmountView.toDecimalText(balance, coin.getPrecision()) + " " + coin.getSimpleCoincode());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyPrice(PriceService.PriceResult priceResult) {
        coinPrice = priceResult.getPrice();
        refreshFiatAmount();
    }

    public void refreshFiatAmount() {
        if (coinPrice <= 0) {
            return;
        }
        BigDecimal coins = new BigDecimal(coinAmountView.getAmount()).movePointLeft(coin.getPrecision());
        BigDecimal fiat = coins.multiply(BigDecimal.valueOf(coinPrice)).setScale(2, RoundingMode.DOWN);
        fiatAmountView.setValue(coins.signum() == 0 ? "" : fiat.toPlainString(), false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyAddress(String address) {
        if (address == null) {
            return;
        }
        addressInput.setText(address);
        addressInput.setSelection(addressInput.getText().length());
    }

    @Click(R.id.tv_all)
    public void onSendAllClick() {
        if (balance != null && balance.signum() > 0) {
            coinAmountView.setAmount(balance.toString(), true);
        }
    }

    @Click(R.id.tv_address_book)
    public void onAddressBookClick() {
        AddressBookActivity_.intent(this).withSelectable(true).withCoinCode(coin.getCode()).startForResult(REQUEST_ADDRESS_BOOK);
    }

    @Click(R.id.tv_scan)
    public void onScanClick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 6);
        } else {
            ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
        }
    }

    /** Shows the state of the last transfer sent from here. */
    @Click(R.id.tv_history)
    public void onHistoryClick() {
        if (lastTx != null && !Utils.isEmpty(lastTx.getHash())) {
            TxStatusQueryActivity_.intentBuilder(this).coinCode(coin.getCode()).txHash(lastTx.getHash()).start();
        }
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == RESULT_OK && !Utils.isEmpty(result)) {
            applyAddress(result.trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS_BOOK && resultCode == RESULT_OK && data != null) {
            Serializable book = data.getSerializableExtra(AddressBookActivity.SELECTED_ADDRESS_BOOK_KEY);
            if (book instanceof AddressBook) {
                applyAddress(((AddressBook) book).getAddress());
            }
        }
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        inputMethodManager.hideSoftInputFromWindow(addressInput.getWindowToken(), 0);
        if (Utils.isEmpty(getRecipientAddress())) {
            showError(R.string.address_book_address_invalid);
            return;
        }
        BigInteger amount = coinAmountView.getAmount();
        if (amount.signum() <= 0) {
            showError(R.string.send_tx_amount_is_zero_remind);
            return;
        }
        if (balance != null && amount.compareTo(balance) > 0) {
            showError(R.string.import_key_error_money_not_enough);
            return;
        }
        confirmButton.setEnabled(false);
        showDefaultWaitDialog();
        checkTransferOpen(new Runnable() {
            @Override
            public void run() {
                sendTransfer();
            }
        }, new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                confirmButton.setEnabled(true);
                showError(R.string.oasis_mainnet_not_open_transfer);
            }
        });
    }

    /** Runs onOpen when the server has Oasis transfers switched on, else onClosed (both on the main thread). */
    @Background
    public void checkTransferOpen(Runnable onOpen, Runnable onClosed) {
        boolean open;
        try {
            open = ApiClient2.getService(SystemConfigService.class).getOasisConfig().isEnabled();
        } catch (RetrofitError e) {
            e.printStackTrace();
            open = false;
        }
        MainHandler.post(open ? onOpen : onClosed);
    }

    @Background
    public void sendTransfer() {
        RosettaTxUtils.getInstance().sendTransfer(RosettaTxUtils.TransferType.transfer, coin.getCode(), getSenderAddress(),
                getRecipientAddress(), coinAmountView.getAmount(), BigInteger.ZERO, this);
    }

    @Override
    public void onRosettaTxReady(final Transaction transaction, final String from, final String to) {
        dismissProgressDialog();
        BigDecimal value = new BigDecimal(coinAmountView.getAmount()).movePointLeft(coin.getPrecision());
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl confirmBuilder = TxConfirmDialogBuilder.builder();
        confirmBuilder.setAmount(value);
        confirmBuilder.setCoinCode(coin.getCode());
        confirmBuilder.setCoinSymbol(coin.getSimpleCoincode());
        confirmBuilder.setToAddress(to);
        confirmBuilder.setPrecision(coin.getPrecision());
        confirmBuilder.setFeeAmount(transaction.getFee());
        ConfirmDialog dialog = confirmBuilder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                RosettaTxUtils.getInstance().sendTransaction(transaction, from, to, false);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                confirmButton.setEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onTxSent(Tx tx) {
        onSendResult(tx == null, 0, tx == null ? null : tx.getTxEt());
    }

    @Override
    public void onSendFailed(RetrofitError error) {
        onSendResult(true, error == null || error.getResponse() == null ? 0 : error.getResponse().code(), null);
    }

    @Override
    public void onGoBinaryError(GoBinaryException e) {
        dismissProgressDialog();
        confirmButton.setEnabled(true);
        e.showDialog(this);
    }

    /** After a send: the success screen, or the failure message (status is the HTTP code, 0 without one). */
    @UiThread
    public void onSendResult(boolean failed, int status, TxEt txEt) {
        dismissProgressDialog();
        confirmButton.setEnabled(true);
        if (failed) {
            showError(R.string.tx_send_failure);
            return;
        }
        lastTx = txEt;
        SendTxSuccessActivity_.intent(this)
                .setCoinCode(coin.getCode())
                .setTxHash(txEt == null || txEt.getHash() == null ? "" : txEt.getHash())
                .setSendAmount(coinAmountView.getAmount().toString())
                .setDecimal(coin.getPrecision())
                .setTargetAddress(getRecipientAddress())
                .setOasisTestnet(true)
                .start();
        finish();
    }

    @UiThread
    public void showError(int errorMessage) {
        ToastUtils.showToast(this, errorMessage);
    }
}
