/*
 * Base screen for a QR code exchange with an offline signing device. onCreate inflates the layout,
 * colours the status bar and binds the toolbar, the QR image, both titles, the status field and
 * the confirm button. The button launches a scan for a result. Subclasses display content with
 * showQrCode and read the scanned text back through getScanResult from their own onActivityResult.
 * showQrCode posts its work to the main handler, so worker threads may call it.
 */
package com.melrofen.bitpiecold.activity;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.walletconnect.BrowserUtils;
import com.walletconnect.QrCodeGenerator;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.MainHandler;
import com.walletconnect.BaseDialogActivity;

public class MelrofenColdActivity extends BaseDialogActivity {
    public Toolbar toolbar;
    public TextView titleView;
    public TextView subTitleView;
    public ImageView qrImageView;
    public EditText statusView;
    public Button confirmButton;

    public void startScanActivity() {
        // Request code 6 is checked again in getScanResult
        ScanActivity_.builder(MelrofenColdActivity.this).startForResult(6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_melrofen_cold);
        // This runs before initViews, so any code reached here sees the view fields of this class
        // still null.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
        // Subclasses call super.onCreate first and then use statusView, subTitleView and the other
        // fields, so the binding must finish here.
        initViews();
    }

    /**
     * Gives the "result" extra only for a successful scan started with request code 6. A cancelled
     * scan or any other request yields null.
     */
    public String getScanResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6 && resultCode == RESULT_OK) {
            return data.getStringExtra("result");
        }
        return null;
    }

    public final void initToolbar() {
        // If the layout has no view with id tb, the action bar setup is skipped. Otherwise
        // getSupportActionBar is non-null after setSupportActionBar.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0F);
        }
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        initToolbar();
        qrImageView = (ImageView) findViewById(R.id.iv_qr);
        titleView = (TextView) findViewById(R.id.tv_title);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        statusView = (EditText) findViewById(R.id.et_status);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScanActivity();
            }
        });
    }

    /**
     * The work goes through MainHandler, so a background thread may pass content directly. Drawing
     * the code also closes the wait dialog that was opened while the content was being prepared.
     * The bitmap is sized to the screen width.
     */
    public void showQrCode(final String content) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                qrImageView.setImageBitmap(QrCodeGenerator.encode(content, BrowserUtils.getScreenWidth()));
            }
        });
    }
}
