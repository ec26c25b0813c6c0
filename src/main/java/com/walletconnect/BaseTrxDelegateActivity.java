package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kyleduo.switchbutton.SwitchButton;
import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.trx.delegate.BatchDelegateActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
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

/**
 * Delegates the TRX staked for bandwidth (isBp) or energy to another address, at most maxSize
 * sun, optionally locked: builds the DelegateResource transaction, signs it (hardware wallet or
 * the unlocked key) and broadcasts it.
 */
@EActivity(R.layout.activity_trx_resources_delegate)
public class BaseTrxDelegateActivity extends BaseDialogActivity implements ActivityResultHelperProvider {
    public static final int REQUEST_SCAN = 7082;
    public static final int REQUEST_ADDRESS_BOOK = 7083;
    private static final long SUN_PER_TRX = 1000000L;

    @ViewById(R.id.tb)
    public Toolbar tb;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.et_address)
    public PasteEditText etAddress;
    @ViewById(R.id.v_address_edit)
    public FrameLayout vAddressEdit;
    @ViewById(R.id.iv_address_clear)
    public ImageView ivAddressClear;
    @ViewById(R.id.ll_delegated_res)
    public LinearLayout llDelegatedRes;
    @ViewById(R.id.tv_delegated_res_title)
    public TextView tvDelegatedResTitle;
    @ViewById(R.id.tv_delegated_res)
    public TextView tvDelegatedRes;
    @ViewById(R.id.tv_available)
    public TextView tvAvailable;
    @ViewById(R.id.tv_res)
    public TextView tvRes;
    @ViewById(R.id.tv_lock_des)
    public TextView tvLockDes;
    @ViewById(R.id.et_amount)
    public EditText etAmount;
    @ViewById(R.id.sw_lock)
    public SwitchButton swLock;
    @ViewById(R.id.btn_confirm)
    public Button btnConfirm;

    @SystemService
    public InputMethodManager inputMethodManager;

    /** The most that can be delegated, in sun. */
    @Extra("maxSize")
    public long maxSize;
    @Extra("totalLimit")
    public Long totalLimit;
    @Extra("totalWeight")
    public Long totalWeight;
    /** Bandwidth (true) or energy. */
    @Extra("isBp")
    public boolean isBp;

    public ActivityResultHelper activityResultDelegate;
    public HdSigner signer;
    public BitHdConnector hdHelper;
    public Coin coin = Coin.TRX;

    @AfterViews
    public void afterViews() {
        if (tb != null) {
            tb.setTitle("");
            setSupportActionBar(tb);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        activityResultDelegate = new ActivityResultHelper(this);
        String resourceName = getString(isBp ? R.string.trx_res_bp : R.string.trx_res_energy);
        tvTitle.setText(resourceName);
        tvRes.setText(resourceName);
        tvAvailable.setText(getString(R.string.trx_res_available_balance, toTrx(maxSize)));
        llDelegatedRes.setVisibility(View.GONE);
    }

    private static String toTrx(long sun) {
        return BigDecimal.valueOf(sun).divide(BigDecimal.valueOf(SUN_PER_TRX)).stripTrailingZeros().toPlainString();
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return activityResultDelegate;
    }

    @Click(R.id.ibtn_address_book)
    public void onAddressBookClick() {
        AddressBookActivity_.intent(this).withCoinCode(coin.getCode()).withSelectable(true).startForResult(REQUEST_ADDRESS_BOOK);
    }

    @Click(R.id.ibtn_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @Click(R.id.iv_address_clear)
    public void onAddressClearClick() {
        etAddress.setText("");
    }

    @Click(R.id.v_address_edit)
    public void onAddressEditClick() {
        etAddress.requestFocus();
        inputMethodManager.showSoftInput(etAddress, 0);
    }

    @Click(R.id.fl_all)
    public void onAllClick() {
        etAmount.setText(toTrx(maxSize));
    }

    @Click(R.id.tv_batch_delegate)
    public void onBatchDelegateClick() {
        BatchDelegateActivity_.intentBuilderFor(this).start();
    }

    /** A scanned address (result of the scanner). */
    @OnActivityResult(REQUEST_SCAN)
    public void handleResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result)) {
            etAddress.setText(result.trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultDelegate != null && activityResultDelegate.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS_BOOK && resultCode == Activity.RESULT_OK && data != null) {
            Serializable selected = data.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (selected instanceof AddressBook) {
                etAddress.setText(((AddressBook) selected).getAddress());
            }
        }
        if (signer != null) {
            signer.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        String address = etAddress.getText().toString().trim();
        if (Utils.isEmpty(address)) {
            ToastUtils.showRes(this, R.string.tx_send_address_empty);
            return;
        }
        long amount;
        try {
            amount = new BigDecimal(etAmount.getText().toString().trim()).multiply(BigDecimal.valueOf(SUN_PER_TRX))
                    .setScale(0, RoundingMode.DOWN).longValue();
        } catch (NumberFormatException e) {
            ToastUtils.showRes(this, R.string.trx_res_delegate_detail_input_amount_hint);
            return;
        }
        if (amount <= 0) {
            ToastUtils.showRes(this, R.string.trx_res_delegate_detail_input_amount_hint);
            return;
        }
        if (amount > maxSize) {
            ToastUtils.showRes(this, R.string.tx_send_insufficient_balance);
            return;
        }
        setLoading(true);
        delegateTo(address, amount);
    }

    /** Builds the delegation in the background; the transaction goes on to be signed. */
    @Background
    public void delegateTo(String address, long amount) {
        try {
            byte[] owner = HexUtils.decode(TrxTransactionUtils.getDefaultAddress());
            byte[] receiver = HexUtils.decode(address);
            Common$ResourceCode resourceCode = isBp ? Common$ResourceCode.BANDWIDTH : Common$ResourceCode.ENERGY;
            AccountQuery.delegateResource(owner, receiver, amount, resourceCode, swLock.isChecked(), this::signTransaction);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showRes(this, R.string.network_error);
            setLoading(false);
        }
    }

    /** Signs with the hardware wallet or, once unlocked, the wallet's key; then broadcasts. */
    public void signTransaction(final Protocol$Transaction transaction) {
        if (transaction.getRawData().getContractCount() != 1) {
            setLoading(false);
            ToastUtils.showText(this, getString(R.string.trx_create_transaction_failed));
            return;
        }
        if (WalletManager.getInstance().isCustomAccount()) {
            if (HardwareWalletChecker.isReady()) {
                signer = new HdSigner(this, new HdSigner.HdSignCallback() {
                    @Override
                    public void onSigned(String signature) {
                        sendTransaction(TrxTransactionUtils.addSignature(transaction, signature));
                    }

                    @Override
                    public void onCancel() {
                        setLoading(false);
                    }

                    @Override
                    public void onError(String message) {
                        setLoading(false);
                        ToastUtils.showText(BaseTrxDelegateActivity.this, message);
                    }
                });
                signer.sign(AddressProvider.getInstance().getAddressIndex(), CoinUtils.sha256(transaction.getRawData().toByteArray()), coin);
            } else {
                setLoading(false);
                if (hdHelper == null) {
                    hdHelper = new BitHdConnector(this);
                }
                hdHelper.showAlertDialog();
            }
            return;
        }
        activityResultDelegate.authorize(() -> {
            try {
                TrxTransactionUtils.returnTransaction(transaction);
                sendTransaction(TrxTransactionUtils.signWithDefaultKey(transaction));
            } catch (AddressInvalidPrivateKeyException e) {
                e.printStackTrace();
                setLoading(false);
                ToastUtils.showText(this, getString(AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coin.code) ?
                        R.string.ethereum_import_private_key_sign_error : R.string.tx_send_failure));
            }
        }, () -> setLoading(false));
    }

    @Background
    public void sendTransaction(Protocol$Transaction trx) {
        try {
            BooleanResult result = ApiClient2.getService(TransactionApi.class).sendTransaction(
                    coin.code, HexCodec.encode(trx.toByteArray()),
                    AddressProvider.getInstance().getAddress(), null, null, null, false, false);
            setLoading(false);
            if (result != null && result.isSuccess()) {
                runOnUiThread(this::onDelegated);
            } else {
                ToastUtils.showText(this, getString(R.string.eos_res_op_failed, getString(R.string.trx_res_title)));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            setLoading(false);
            ToastUtils.showRes(this, R.string.network_error);
        }
    }

    /** A finished delegation ends the screen with RESULT_OK, so the caller reloads. */
    public void onDelegated() {
        ToastUtils.showText(this, getString(R.string.eos_res_op_success, getString(R.string.trx_res_title)));
        setResult(RESULT_OK);
        finish();
    }

    /** The wait dialog while the delegation is built, signed and sent. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }

    /** While working, Confirm can't be pressed again. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean on) {
        setRefreshing(on);
        btnConfirm.setEnabled(!on);
    }
}
