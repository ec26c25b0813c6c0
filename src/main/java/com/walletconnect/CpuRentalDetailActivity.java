package com.walletconnect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.eos.CpuRentalDetail;
import com.melrofen.model.eos.CpuRentalInfo;
import com.melrofen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One CPU rental order. While unpaid it shows the payment link as a QR code (pay opens it,
 * the screenshot action keeps it in the gallery, paid reloads the order to see the payment).
 */
@EActivity(R.layout.activity_cpu_rental_detail)
public class CpuRentalDetailActivity extends BaseDialogActivity {

    @Extra("orderId")
    public int orderId;
    @Extra("cpuRentalDetail")
    public CpuRentalDetail cpuRentalDetail;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.iv_pay_type_icon)
    public ImageView ivPayTypeIcon;
    @ViewById(R.id.iv_qr)
    public ImageView ivQr;
    @ViewById(R.id.tv_status)
    public TextView tvStatus;
    @ViewById(R.id.tv_time)
    public TextView tvTime;
    @ViewById(R.id.tv_account_name)
    public TextView tvAccountName;
    @ViewById(R.id.tv_amount)
    public TextView tvAmount;
    @ViewById(R.id.tv_validity)
    public TextView tvValidity;
    @ViewById(R.id.tv_total)
    public TextView tvTotal;
    @ViewById(R.id.tv_order_no)
    public TextView tvOrderNo;
    @ViewById(R.id.v_qr)
    public LinearLayout vQr;
    @ViewById(R.id.v_container)
    public LinearLayout vContainer;
    @ViewById(R.id.btn_pay)
    public Button btnPay;
    @ViewById(R.id.btn_paid)
    public Button btnPaid;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @AfterViews
    public void initData() {
        if (cpuRentalDetail != null) {
            onDetailLoaded(cpuRentalDetail);
        } else {
            refresher.setRefreshing(true);
            refresh();
        }
    }

    @Background
    public void refresh() {
        loadDetail();
    }

    @Background
    public void loadDetail() {
        try {
            CpuRentalDetail detail = ApiClient2.getService(EOSService.class)
                    .getCpuRentalOrder(cpuRentalDetail != null ? cpuRentalDetail.getId() : orderId);
            dismissProgressDialog();
            if (detail != null) {
                onDetailLoaded(detail);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRequestError(e);
        } finally {
            stopRefreshing();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDetailLoaded(CpuRentalDetail detail) {
        cpuRentalDetail = detail;
        tvStatus.setText(detail.getStatus().name());
        if (detail.getCreatedAt() != null) {
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(detail.getCreatedAt()));
        }
        tvAccountName.setText(detail.getAccountName());
        tvAmount.setText(detail.getCpuAmount());
        tvValidity.setText(String.valueOf(detail.getValidity()));
        tvTotal.setText(detail.getTotal());
        tvOrderNo.setText(detail.getOrderNo());
        // Only the Alipay icon exists among the drawables
        ivPayTypeIcon.setVisibility(detail.getPayWay() == CpuRentalInfo.PayWay.Alipay ? View.VISIBLE : View.GONE);
        ivPayTypeIcon.setImageResource(R.drawable.ic_payment_way_alipay);
        boolean unpaid = detail.getStatus() == CpuRentalDetail.Status.Unpaid && !Utils.isEmpty(detail.getPayUrl());
        vQr.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        btnPay.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        btnPaid.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        if (unpaid) {
            loadBitmap();
        }
    }

    /** Draws the payment link as a QR code. */
    @Background
    public void loadBitmap() {
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        Bitmap bitmap = QrCodeGenerator.encode(cpuRentalDetail.getPayUrl(), size);
        if (bitmap != null) {
            onBitmapLoaded(bitmap);
        }
    }

    @UiThread
    public void onBitmapLoaded(Bitmap bitmap) {
        ivQr.setImageBitmap(bitmap);
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void onRequestError(RetrofitError e) {
        dismissProgressDialog();
        ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
    }

    @Click(R.id.btn_pay)
    public void onPayClick() {
        if (cpuRentalDetail == null || Utils.isEmpty(cpuRentalDetail.getPayUrl())) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cpuRentalDetail.getPayUrl())));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(this, getString(R.string.instant_order_alipay_not_installed));
        }
    }

    /** The user says the payment is made: reload the order to show its new state. */
    @Click(R.id.btn_paid)
    public void onPaidClick() {
        showDefaultWaitDialog();
        loadDetail();
    }

    @Click(R.id.tv_screen_shot)
    public void onScreenShotClick() {
        ScreenshotUtils.capture(this, vQr);
    }
}
