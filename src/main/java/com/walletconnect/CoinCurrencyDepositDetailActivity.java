package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.piebank.PieBankSubmitQuestionActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.CoinAssetsDepositCurrencyOrder;
import com.melrofen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One PieBank fiat deposit (orderId, in currencyCode with unitDecimal decimals): the amount and
 * fee, and the bank account to transfer it to; each detail can be copied, the user reports the
 * transfer as paid, and the service can be asked about the order.
 */
@EActivity(R.layout.activity_coin_currency_deposit_detail)
public class CoinCurrencyDepositDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra("orderId")
    public Integer orderId;
    @Extra("unitDecimal")
    public int unitDecimal;
    @Extra("currencyCode")
    public String currencyCode;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.tv_order_no)
    public TextView orderNoView;
    @ViewById(R.id.tv_create_at)
    public TextView createAtView;
    @ViewById(R.id.tv_payment_way)
    public TextView paymentWayView;
    @ViewById(R.id.tv_dealer_name)
    public TextView dealerNameView;
    @ViewById(R.id.tv_bank_name)
    public TextView bankNameView;
    @ViewById(R.id.tv_bank_no)
    public TextView bankNoView;
    @ViewById(R.id.tv_swift_code_title)
    public TextView swiftCodeTitleView;
    @ViewById(R.id.tv_swift_code)
    public TextView swiftCodeView;
    @ViewById(R.id.tv_bank_address)
    public TextView bankAddressView;
    @ViewById(R.id.tv_recipient_address)
    public TextView recipientAddressView;
    @ViewById(R.id.tv_tips)
    public TextView tipsView;
    @ViewById(R.id.itv_amount)
    public IconTextView amountView;
    @ViewById(R.id.itv_fee)
    public IconTextView feeView;
    @ViewById(R.id.iv_payment_way)
    public ImageView paymentWayIcon;
    @ViewById(R.id.btn_paid)
    public Button paidButton;
    @ViewById(R.id.ll_bank_card)
    public LinearLayout bankCardLayout;
    @ViewById(R.id.ll_bank_info)
    public LinearLayout bankInfoLayout;
    @ViewById(R.id.ll_paymet_way)
    public LinearLayout paymentWayLayout;
    @ViewById(R.id.ll_swift_code)
    public LinearLayout swiftCodeLayout;
    @ViewById(R.id.v_success)
    public LinearLayout successLayout;
    @ViewById(R.id.v_pb)
    public LinearLayout progressLayout;
    @ViewById(R.id.fl_status)
    public FrameLayout statusLayout;
    @ViewById(R.id.fl_pb)
    public FrameLayout progressFrame;
    @ViewById(R.id.et_status)
    public EditText statusView;

    public CoinAssetsDepositCurrencyOrder order;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        statusView.setKeyListener(null);
        refreshLayout.setOnRefreshListener(this);
        setRefreshing(true);
        loadOrder();
    }

    @Override
    public void onRefresh() {
        loadOrder();
    }

    @Background
    public void loadOrder() {
        try {
            CoinAssetsDepositCurrencyOrder loaded = ApiClient2.getService(PieBankCurrencyApi.class).getDeposit(currencyCode, orderId);
            if (loaded != null) {
                order = loaded;
                showOrder();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.network_error));
        } finally {
            setRefreshing(false);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrder() {
        String symbol = CoinHelper.getSimpleCode(currencyCode);
        amountView.setText(Utils.formatAmount(UnitUtil.format(order.getAmount(), unitDecimal)) + " " + symbol);
        feeView.setText(Utils.formatAmount(UnitUtil.format(order.getFee(), unitDecimal)) + " " + symbol);
        orderNoView.setText(order.getOrderNo());
        if (order.getCreatedAt() != null) {
            createAtView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(order.getCreatedAt()));
        }
        paymentWayView.setText(order.getPaymentWay());
        dealerNameView.setText(order.getDealerName());
        bankNameView.setText(order.getBankName());
        bankNoView.setText(order.getBankNo());
        swiftCodeLayout.setVisibility(Utils.isEmpty(order.getSwiftCode()) ? View.GONE : View.VISIBLE);
        swiftCodeView.setText(order.getSwiftCode());
        bankAddressView.setText(order.getBankAddress());
        recipientAddressView.setText(order.getRecipientAddress());
        tipsView.setText(order.getTips());
        statusView.setText(order.getStatusName());
        showPaidState();
    }

    /** Once reported paid the button gives way to the waiting state. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPaidState() {
        boolean paid = order != null && order.getPaidAt() != null;
        paidButton.setVisibility(paid ? View.GONE : View.VISIBLE);
        successLayout.setVisibility(paid ? View.VISIBLE : View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void paidClicked() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(paidButton.getText().toString());
        builder.negative(getString(R.string.cancel));
        builder.positive(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                markPaid();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void markPaid() {
        try {
            BooleanResult result = ApiClient2.getService(PieBankCurrencyApi.class).markDepositPaid(currencyCode, orderId);
            dismissProgressDialog();
            if (result != null && result.getResult()) {
                loadOrder();
            } else {
                ToastUtils.show(this, getString(R.string.failure_title));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.show(this, getString(R.string.network_error));
        }
    }

    public void customerServiceClicked() {
        PieBankSubmitQuestionActivity_.newBuilder(this).orderId(orderId).isDeposit(true).currencyCode(currencyCode).start();
    }

    public void copyText(String text) {
        if (Utils.isEmpty(text)) {
            return;
        }
        ClipboardHelper.copy(text);
        ToastUtils.show(this, getString(R.string.instant_order_copy_success));
    }

    /** The whole transfer target at once: bank, account number, SWIFT code, bank address and recipient. */
    public void copyAllClicked() {
        StringBuilder text = new StringBuilder();
        for (TextView view : new TextView[]{bankNameView, bankNoView, swiftCodeView, bankAddressView, recipientAddressView}) {
            if (!Utils.isEmpty(view.getText().toString())) {
                text.append(view.getText()).append('\n');
            }
        }
        copyText(text.toString().trim());
    }

    public void orderNoClicked() {
        copyText(orderNoView.getText().toString());
    }

    public void dealerNameClicked() {
        copyText(dealerNameView.getText().toString());
    }

    public void bankNameClicked() {
        copyText(bankNameView.getText().toString());
    }

    public void bankNoClicked() {
        copyText(bankNoView.getText().toString());
    }

    public void swiftCodeClicked() {
        copyText(swiftCodeView.getText().toString());
    }

    public void bankAddressClicked() {
        copyText(bankAddressView.getText().toString());
    }

    public void recipientAddressClicked() {
        copyText(recipientAddressView.getText().toString());
    }
}
