package com.walletconnect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.GasStationService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.gasstation.GasStationOrder;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * A gas station order (orderId of coinCode): its state, what to pay and to whom, and the paid
 * button while it waits for the payment. The newer layout is GasStationNewOrderActivity.
 */
@EActivity(R.layout.activity_gas_station_order)
public class GasStationOrderActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int QR_SIZE = 200;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.v_countdown)
    public FrameLayout countdownLayout;
    @ViewById(R.id.v_bank_card)
    public LinearLayout bankCardLayout;
    @ViewById(R.id.v_bank_info)
    public LinearLayout bankInfoLayout;
    @ViewById(R.id.v_dealer_name)
    public LinearLayout dealerNameLayout;
    @ViewById(R.id.v_auto_payment)
    public LinearLayout autoPaymentLayout;
    @ViewById(R.id.v_bank)
    public LinearLayout bankLayout;
    @ViewById(R.id.tv_rest_time)
    public TextView restTimeText;
    @ViewById(R.id.tv_order_no)
    public TextView orderNoText;
    @ViewById(R.id.tv_create_at)
    public TextView createAtText;
    @ViewById(R.id.tv_payment_way)
    public TextView paymentWayText;
    @ViewById(R.id.tv_dealer_name)
    public TextView dealerNameText;
    @ViewById(R.id.tv_bank_info)
    public TextView bankInfoText;
    @ViewById(R.id.tv_bank_no_title)
    public TextView bankNoTitleText;
    @ViewById(R.id.tv_bank_no)
    public TextView bankNoText;
    @ViewById(R.id.tv_tips)
    public TextView tipsText;
    @ViewById(R.id.tv_auto_remind)
    public TextView autoRemindText;
    @ViewById(R.id.tv_tips_title)
    public TextView tipsTitleText;
    @ViewById(R.id.btn_paid)
    public Button paidButton;
    @ViewById(R.id.btn_to_pay)
    public Button toPayButton;
    @ViewById(R.id.et_status)
    public EditText statusText;
    @ViewById(R.id.itv_total)
    public IconTextView totalText;
    @ViewById(R.id.itv_amount)
    public IconTextView amountText;
    @ViewById(R.id.iv_total_copy)
    public ImageView totalCopyImage;
    @ViewById(R.id.iv_payment_way)
    public ImageView paymentWayImage;
    @ViewById(R.id.iv_qr)
    public ImageView qrImage;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @Pref
    public AppPreferences_ prefs;

    @Extra("orderId")
    public int orderId;
    @Extra("coinCode")
    public String coinCode;

    public GasStationOrder order;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleText.setText(R.string.home_tool_gas_station);
        refreshLayout.setOnRefreshListener(this);
    }

    @AfterViews
    public void initData() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            showOrder(ApiClient2.getService(GasStationService.class).getInstantOrder(CoinHelper.getCodePrefix(coinCode), orderId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        } finally {
            stopRefreshing();
        }
    }

    @UiThread
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /** Tells the server the buyer has paid, then shows the order as it now stands. */
    @Background
    public void confirmPaid() {
        try {
            ApiClient2.getService(GasStationService.class).confirmInstantPayment(CoinHelper.getCodePrefix(coinCode), orderId, orderId);
            showOrder(ApiClient2.getService(GasStationService.class).getInstantOrder(CoinHelper.getCodePrefix(coinCode), orderId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    /** Draws the payee's payment QR. */
    @Background
    public void loadQrImage() {
        if (order != null && !Utils.isEmpty(order.getPayQrContent())) {
            showQrImage(QrCodeGenerator.generate(order.getPayQrContent(), QR_SIZE));
        }
    }

    public void showQrImage(Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qrImage.setImageBitmap(bitmap);
            }
        });
    }

    @UiThread
    public void showOrder(GasStationOrder order) {
        dismissProgressDialog();
        if (order == null) {
            return;
        }
        this.order = order;
        statusText.setText(order.getStatusName());
        tipsText.setText(order.getStatusDescription());
        totalText.setText(order.getTotalAmount());
        if (order.getVol() != null && !Utils.isEmpty(coinCode)) {
            Coin coin = Coin.fromValue(coinCode);
            amountText.setText(UnitUtil.format(order.getVol(), coin.getPrecision()) + " " + CoinHelper.getSimpleCode(coinCode));
        }
        orderNoText.setText(order.getOrderNo());
        createAtText.setText(order.getCreatedAt());
        paymentWayText.setText(order.getPaymentWay());
        dealerNameText.setText(order.getPayeeName());
        bankNoText.setText(order.getBankNo());
        bankInfoText.setText(order.getBankInfo());
        bankCardLayout.setVisibility(Utils.isEmpty(order.getBankNo()) ? View.GONE : View.VISIBLE);
        bankInfoLayout.setVisibility(Utils.isEmpty(order.getBankInfo()) ? View.GONE : View.VISIBLE);
        qrImage.setVisibility(Utils.isEmpty(order.getPayQrContent()) ? View.GONE : View.VISIBLE);
        paidButton.setVisibility(order.isWaitingPayment() ? View.VISIBLE : View.GONE);
        toPayButton.setVisibility(order.isWaitingPayment() && !Utils.isEmpty(order.getPayQrContent()) ? View.VISIBLE : View.GONE);
        loadQrImage();
    }

    @UiThread
    public void onLoadFailed() {
        dismissProgressDialog();
        ToastUtils.showToast(this, R.string.instant_order_status_failed);
    }

    @Click(R.id.btn_paid)
    public void onPaidClick() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.instant_order_pledge_prompt_already_paid));
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                confirmPaid();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /** Opens the payment app through the payee's payment link (the QR content is that link). */
    @Click(R.id.btn_to_pay)
    public void onToPayClick() {
        if (order == null || Utils.isEmpty(order.getPayQrContent())) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.getPayQrContent())));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.tv_save_qr)
    public void onSaveQrClick() {
        if (ScreenshotUtils.save(this, qrImage) != null) {
            ToastUtils.showToast(this, R.string.share_app_saved);
        }
    }

    public void copy(String text, int messageRes) {
        if (!Utils.isEmpty(text)) {
            ClipboardHelper.copy(text);
            ToastUtils.showToast(this, messageRes);
        }
    }

    @Click(R.id.iv_total_copy)
    public void onCopyTotalClick() {
        copy(order == null ? null : order.getTotalAmount(), R.string.instant_order_amount_copy_success);
    }

    @Click(R.id.tv_order_no)
    public void onCopyOrderNoClick() {
        copy(order == null ? null : order.getOrderNo(), R.string.instant_order_bank_order_no_copy_success);
    }

    @Click(R.id.tv_dealer_name)
    public void onCopyDealerNameClick() {
        copy(order == null ? null : order.getPayeeName(), R.string.instant_order_bank_full_name_copy_success);
    }

    @Click(R.id.tv_bank_info)
    public void onCopyBankInfoClick() {
        copy(order == null ? null : order.getBankInfo(), R.string.instant_order_bank_name_copy_success);
    }

    @Click(R.id.tv_bank_no)
    public void onCopyBankNoClick() {
        copy(order == null ? null : order.getBankNo(), R.string.instant_order_bank_account_copy_success);
    }
}
