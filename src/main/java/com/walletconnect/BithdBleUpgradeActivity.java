package com.walletconnect;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.BithdDfuService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Upgrade of the device's Bluetooth chip over Nordic DFU (BithdDfuService): the user picks the DFU
 * package and it goes to the connected device, with the progress shown. The package is a file the
 * user picks; the screen shares the firmware upgrade layout.
 */
@EActivity(R.layout.activity_bithd_upgrade)
public class BithdBleUpgradeActivity extends BaseDialogActivity {
    public static final int REQUEST_PICK_PACKAGE = 1;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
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

    public final DfuProgressListener progressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            showProgress(percent);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            showProgress(100);
            finish();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            upgradeButton.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            upgradeButton.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
            ToastUtils.show(BithdBleUpgradeActivity.this, message);
        }
    };

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        upgradeButton.setText(R.string.bithd_upgrade_btn_upgrade);
        upgradeButton.setEnabled(connectedAddress() != null);
        progressLayout.setVisibility(View.GONE);
        DfuServiceListenerHelper.registerProgressListener(this, progressListener);
    }

    @Override
    public void onDestroy() {
        DfuServiceListenerHelper.unregisterProgressListener(this, progressListener);
        super.onDestroy();
    }

    @Click(R.id.btn_upgrade)
    public void pickPackage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("application/zip").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_PACKAGE);
    }

    @OnActivityResult(REQUEST_PICK_PACKAGE)
    public void onPackagePicked(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        startUpgrade(data.getData());
    }

    public void startUpgrade(Uri dfuPackage) {
        String address = connectedAddress();
        if (address == null) {
            ToastUtils.show(this, R.string.bithd_upgrade_file_error);
            return;
        }
        upgradeButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        progressLabelView.setText(R.string.bithd_upgrade_firmware_loading);
        showProgress(0);
        new DfuServiceInitiator(address).setKeepBond(true).setZip(dfuPackage).start(this, BithdDfuService.class);
    }

    /**
     * The device the app is connected to; null when there is none.
     */
    public String connectedAddress() {
        BleConnectionManager manager = BleConnectionManager.getInstance();
        return manager.device == null ? null : manager.getAddress();
    }

    public final void showProgress(int percent) {
        progressBar.setProgress(percent);
        progressTextView.setText(percent + "%");
    }
}
