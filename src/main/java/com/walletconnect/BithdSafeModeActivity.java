package com.walletconnect;

import android.widget.Button;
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

/**
 * Firmware upgrade of a device that started in safe mode: the newest release (bithdVersion) with
 * its notes; upgrading downloads the release, checks its SHA-256 and hands the file to the device.
 * The same flow as BithdUpgradeActivity, without the current version, which a device in safe mode
 * does not report.
 */
@EActivity(R.layout.activity_bithd_safemode)
public class BithdSafeModeActivity extends UpgradeActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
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

    @Extra("bithdVersion")
    public BithdVersionService.BithdVersion bithdVersion;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (bithdVersion != null) {
            newestVersionView.setText(bithdVersion.getVersion());
            upgradeTimeView.setText(bithdVersion.getTime());
            logView.setText(bithdVersion.getLog());
        }
        upgradeButton.setEnabled(bithdVersion != null);
        showDownloadProgress(0);
        deleteOldFirmwareInBackground();
    }

    @Click(R.id.btn_upgrade)
    public void onUpgradeClick() {
        showConfirmDialog(new Runnable() {
            @Override
            public void run() {
                upgradeButton.setEnabled(false);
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

    /**
     * The binder's second background task drops a firmware file left by an earlier run.
     */
    @Background
    public void deleteOldFirmwareInBackground() {
        deleteFirmwareFile();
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
