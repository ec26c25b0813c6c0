package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.qr.QRCodeUtil;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the unsigned transaction (preSignString) to the cold wallet as a series of QR pages, then
 * scans the signed reply (several pages too) and hands it back under "signatures".
 */
@EActivity(R.layout.activity_melrofen_cold_send)
public class MelrofenColdSendQrActivity extends BaseDialogActivity implements TitledFragmentPagerAdapter.OnToggleListener {
    public static final int REQUEST_SCAN = 6;

    @Extra
    public String preSignString;
    @Extra
    public String coinCode;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        titleView.setText(R.string.melrofen_cold_change_coin_qr_code_title);
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), QRCodeUtil.split(preSignString), this));
    }

    /**
     * A page's button moves to the next page; the last one opens the scanner for the signed
     * reply.
     */
    @Override
    public void onToggled(boolean isLastPage) {
        if (isLastPage) {
            ScanActivity_.builder(this).setTransport(true).startForResult(REQUEST_SCAN);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (Utils.isEmpty(result)) {
            ToastUtils.show(this, R.string.melrofen_cold_scan_qr_code_wrong);
            return;
        }
        Intent data = new Intent();
        data.putExtra("signatures", result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
