package com.melrofen.activity.Oasis;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.Tx;
import com.melrofen.model.exception.rosetta.GoBinaryException;
import com.melrofen.model.oasis.OasisValidator;
import com.melrofen.model.rosetta.Transaction;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.RosettaTxUtils;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.OasisWallet;
import com.walletconnect.RosettaNetworkStore;
import com.walletconnect.ToastUtils;
import com.walletconnect.TxConfirmDialogBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * One Oasis validator: its name, address and escrow, and a form to delegate to it (add escrow) or
 * undelegate from it (reclaim escrow) through the Rosetta flow of RosettaTxUtils.
 */
@EActivity(R.layout.activity_oasis_validator_detail)
public class OasisValidatorDetailActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, RosettaTxUtils.RosettaTxListener {

    /** What the screen is opened for. */
    public enum Type {
        Delegate,
        Undelegate
    }

    @Extra("oasisValidator")
    public OasisValidator oasisValidator;
    @Extra("mType")
    public Type mType;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.tv_node_name)
    public TextView tvNodeName;
    @ViewById(R.id.tv_node_address)
    public TextView tvNodeAddress;
    @ViewById(R.id.tv_delegate_amount)
    public TextView tvDelegateAmount;
    @ViewById(R.id.tv_delegator_count)
    public TextView tvDelegatorCount;
    @ViewById(R.id.tv_node_des)
    public TextView tvNodeDes;
    @ViewById(R.id.tv_all)
    public TextView tvAll;
    @ViewById(R.id.tv_amount_title)
    public TextView tvAmountTitle;
    @ViewById(R.id.tv_total_title)
    public TextView tvTotalTitle;
    @ViewById(R.id.iv_icon)
    public ImageView ivIcon;
    @ViewById(R.id.btn_delegate)
    public Button btnDelegate;
    @ViewById(R.id.btn_undelegate)
    public Button btnUndelegate;
    @ViewById(R.id.btn_confirm)
    public Button btnConfirm;
    @ViewById(R.id.et_amount)
    public EditText etAmount;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public final Coin coin = Coin.OASIS;
    /** The account's spendable balance in base units; null until loaded. */
    public BigInteger balance;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.oasisi_staking_title);
        refresher.setOnRefreshListener(this);
        if (mType == null) {
            mType = Type.Delegate;
        }
        updateUi();
    }

    @AfterViews
    public void initData() {
        if (oasisValidator != null) {
            showValidator(oasisValidator);
        }
        setLoading(true);
        fetchValidator();
        loadDataInBackground();
    }

    public String getAccountAddress() {
        return OasisWallet.getInstance().getAddress(HDSeed.Path.External, 0);
    }

    /** Looks up the chain's Rosetta network ahead of a send, then shows the validator again (no validator endpoint is known). */
    @Background
    public void fetchValidator() {
        RosettaNetworkStore.getInstance().getNetwork(coin.getCode());
        showValidator(oasisValidator);
    }

    @UiThread
    public void showValidator(OasisValidator validator) {
        if (validator == null) {
            return;
        }
        tvNodeName.setText(validator.getName());
        tvNodeAddress.setText(validator.getAddress());
        tvNodeDes.setText(validator.getCommission());
        if (validator.getEscrowBalance() != null) {
            tvDelegateAmount.setText(validator.getEscrowBalance().toPlainString() + " " + coin.getSimpleCoincode());
        }
    }

    @UiThread
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @UiThread
    public void setLoading(boolean status) {
        refresher.setRefreshing(status);
    }

    @UiThread
    @Override
    public void onRefresh() {
        fetchValidator();
        loadDataInBackground();
    }

    /** Loads the account's available balance. */
    @Background
    public void loadDataInBackground() {
        try {
            EthereumService.Balance result = ApiClient2.getService(EthereumService.class).getMultipleBalance(coin.getCode(), getAccountAddress());
            if (result != null) {
                balance = result.getBalanceAmount();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        refreshOnUi();
    }

    @UiThread
    public void refreshOnUi() {
        setLoading(false);
        updateUi();
    }

    /** Shows the form for the current type: available balance to delegate, or the escrow to undelegate. */
    @UiThread
    public void updateUi() {
        boolean delegate = mType != Type.Undelegate;
        btnDelegate.setSelected(delegate);
        btnUndelegate.setSelected(!delegate);
        tvAmountTitle.setText(delegate ? R.string.coin_delegate : R.string.coin_undelegate_amount);
        if (delegate) {
            tvTotalTitle.setText(balance == null ? "--"
                    : CurrencyAmountView.toDecimalText(balance, coin.getPrecision()) + " " + coin.getSimpleCoincode());
        } else {
            BigDecimal escrow = oasisValidator == null ? null : oasisValidator.getEscrowBalance();
            tvTotalTitle.setText(escrow == null ? "--" : escrow.toPlainString() + " " + coin.getSimpleCoincode());
        }
    }

    @Click(R.id.btn_delegate)
    public void onDelegateClick() {
        mType = Type.Delegate;
        etAmount.setText("");
        updateUi();
    }

    @Click(R.id.btn_undelegate)
    public void onUndelegateClick() {
        mType = Type.Undelegate;
        etAmount.setText("");
        updateUi();
    }

    /** Fills in the whole amount available for the current type. */
    @Click(R.id.tv_all)
    public void onAllClick() {
        if (mType == Type.Undelegate) {
            if (oasisValidator != null && oasisValidator.getEscrowBalance() != null) {
                etAmount.setText(oasisValidator.getEscrowBalance().toPlainString());
            }
        } else if (balance != null) {
            etAmount.setText(CurrencyAmountView.toDecimalText(balance, coin.getPrecision()));
        }
    }

    /** Copies the validator's address. */
    @Click(R.id.tv_node_name)
    public void onNodeNameClick() {
        if (oasisValidator == null || TextUtils.isEmpty(oasisValidator.getAddress())) {
            return;
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("address", oasisValidator.getAddress()));
        ToastUtils.showToast(this, oasisValidator.getAddress());
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        BigInteger amount = getInputAmount();
        if (oasisValidator == null || amount == null || amount.signum() <= 0) {
            return;
        }
        btnConfirm.setEnabled(false);
        showDefaultWaitDialog();
        sendEscrow(amount);
    }

    /** The typed amount in base units; null when it isn't a number. */
    public BigInteger getInputAmount() {
        try {
            return new BigDecimal(etAmount.getText().toString().trim()).movePointRight(coin.getPrecision()).toBigInteger();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Background
    public void sendEscrow(BigInteger amount) {
        RosettaTxUtils.TransferType type = mType == Type.Undelegate
                ? RosettaTxUtils.TransferType.reclaimescrow : RosettaTxUtils.TransferType.addescrow;
        RosettaTxUtils.getInstance().sendTransfer(type, coin.getCode(), getAccountAddress(), oasisValidator.getAddress(),
                amount, BigInteger.ZERO, this);
    }

    @Override
    public void onRosettaTxReady(final Transaction transaction, final String from, final String to) {
        dismissProgressDialog();
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl confirmBuilder = TxConfirmDialogBuilder.builder();
        confirmBuilder.setAmount(new BigDecimal(getInputAmount()).movePointLeft(coin.getPrecision()));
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
                btnConfirm.setEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onTxSent(Tx tx) {
        onSendResult(tx != null);
    }

    @Override
    public void onSendFailed(RetrofitError error) {
        onSendResult(false);
    }

    @Override
    public void onGoBinaryError(GoBinaryException e) {
        dismissProgressDialog();
        btnConfirm.setEnabled(true);
        e.showDialog(this);
    }

    @UiThread
    public void onSendResult(boolean sent) {
        dismissProgressDialog();
        btnConfirm.setEnabled(true);
        ToastUtils.showToast(this, sent ? R.string.oasisi_tx_status_success : R.string.oasisi_tx_status_failed);
        if (sent) {
            finish();
        }
    }
}
