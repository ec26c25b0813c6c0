package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.api.service.BithdVersionService;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Firmware upgrade of the device: the current and the newest version with its notes; upgrading
 * downloads the release, checks its SHA-256 and hands the file to the device.
 */
@EActivity(R.layout.activity_bithd_upgrade)
public class BithdUpgradeActivity extends UpgradeActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.version_current)
    public TextView currentVersionView;
    @ViewById(R.id.version_newest)
    public TextView newestVersionView;
    @ViewById(R.id.upgrade_time)
    public TextView upgradeTimeView;
    @ViewById(R.id.tv_log)
    public TextView logView;
    @ViewById(R.id.btn_upgrade)
    public Button upgradeButton;
    @ViewById(R.id.label_progress)
    public TextView progressLabelView;
    @ViewById(R.id.progress)
    public ProgressBar progressBar;
    @ViewById(R.id.tv_progress)
    public TextView progressTextView;
    @ViewById(R.id.ll_progress)
    public LinearLayout progressLayout;

    @Pref
    public AppPreferences_ prefs;

    @Extra("bithdVersion")
    public BithdVersionService.BithdVersion bithdVersion;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        currentVersionView.setText(prefs.getMajorVersion().getOr(0) + "." + prefs.getMinorVersion().getOr(0)
                + "." + prefs.getPatchVersion().getOr(0));
        if (bithdVersion != null) {
            newestVersionView.setText(bithdVersion.getVersion());
            upgradeTimeView.setText(bithdVersion.getTime());
            logView.setText(bithdVersion.getLog());
        }
        upgradeButton.setEnabled(bithdVersion != null);
        progressLayout.setVisibility(View.GONE);
    }

    @Click(R.id.btn_upgrade)
    public void onUpgradeClick() {
        showConfirmDialog(new Runnable() {
            @Override
            public void run() {
                upgradeButton.setEnabled(false);
                progressLayout.setVisibility(View.VISIBLE);
                progressLabelView.setText(R.string.bithd_upgrade_firmware_loading);
                showDownloadProgress(0);
                downloadFirmwareInBackground();
            }
        });
    }

    @Background
    public void downloadFirmwareInBackground() {
        downloadFirmware(bithdVersion.getUrl());
    }

    @Override
    public File getFirmwareFile() {
        return new File(getCacheDir(), "bithd_firmware.bin");
    }

    @Override
    public void onDownloadProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDownloadProgress(progress);
            }
        });
    }

    public final void showDownloadProgress(int progress) {
        progressBar.setProgress(progress);
        progressTextView.setText(progress + "%");
    }

    @Override
    public void onDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFileErrorAndFinish();
            }
        });
    }

    /**
     * Only a file whose hash is the release's goes to the device.
     */
    @Override
    public void onDownloadComplete(File file, final String hash) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                if (bithdVersion.getHash() != null && bithdVersion.getHash().equalsIgnoreCase(hash)) {
                    connectAndUpgrade();
                } else {
                    showFileErrorAndFinish();
                }
            }
        });
    }

    /** The firmware written to the device so far. */
    @Override
    public void onUploadProgress(int progress) {
        super.onUploadProgress(progress);
        progressLayout.setVisibility(View.VISIBLE);
        showDownloadProgress(progress);
    }

    /** The device took the whole firmware: the screen says it is upgraded. */
    @Override
    public void onStatusChanged(int status) {
        if (status == DeviceManager.STATUS_UPGRADED) {
            upgradeInProgress = false;
            progressLabelView.setText(R.string.bithd_upgrade_done);
            showDownloadProgress(100);
        }
    }
}
