package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.walletconnect.WCConnectedAuthActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.walletconnect.Approve;
import com.melrofen.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Waits for a WalletConnect session approval while cycling three loading dots. It gives up with a
 * dialog about 21 s after setup: the timeout is scheduled 1 s late and then waits 20 s.
 */
@EActivity(R.layout.activity_wc_connecting)
public class WCConnectingActivity extends BaseDialogActivity {
    @ViewById(resName = "m")
    public Toolbar toolbar;
    @ViewById(resName = "n")
    public ImageView dot1View;
    @ViewById(resName = "p")
    public ImageView dot2View;
    @ViewById(resName = "q")
    public ImageView dot3View;

    @Extra("r")
    public String uri;
    @Extra("s")
    public String dappName;

    public int loadingStep = 0;
    public Timer animTimer;
    public boolean timedOut = false;
    public boolean resultHandled = false;
    public BitHdConnector authManager;
    public AccountLoginFlow walletConnectClient;

    @AfterViews
    public void initViews() {
        // An empty uri shows the error dialog before the timer exists, so animTimer is still null
        // here; showConnectError checks for that.
        if (Utils.isEmpty(uri)) {
            showConnectError();
            return;
        }
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0f);
        }

        // The Timer thread fires every 500 ms starting at once; animateLoading is @UiThread, so
        // each tick is posted to the main thread.
        animTimer = new Timer();
        animTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                animateLoading();
            }
        }, 0, 500);

        // v1 URIs go through WalletConnectV1Manager; anything else goes through
        // WalletConnectManager, which also needs this activity as host.
        if (WalletTextUtils.isWalletConnectV1Uri(uri)) {
            WalletConnectV1Manager.getInstance().setApproveListener(new WalletConnectV1Manager.ApproveListener() {
                @Override
                public void onApprove(Approve approve) {
                    // Once the timeout dialog is up, late approvals are dropped.
                    if (timedOut) {
                        return;
                    }

                    if (approve != null) {
                        animTimer.cancel();
                        // Setting resultHandled stops the pending timeout from showing its dialog.
                        resultHandled = true;
                        // A custom account with no account id must import from the hardware device
                        // before the auth screen. This happens at once if BLE is connected,
                        // otherwise after the reconnect dialog succeeds.
                        if (WalletManager.getInstance().isCustomAccount() && Utils.isEmpty(AccountManager.getInstance().getAddress())) {
                            if (HardwareWalletChecker.isConnected()) {
                                connectWallet(approve);
                            } else {
                                // One connector is reused; only its listener is replaced per
                                // approval.
                                if (authManager == null) {
                                    authManager = new BitHdConnector(WCConnectingActivity.this);
                                }

                                authManager.setListener(new BitHdConnector.ReconnectListener() {
                                    @Override
                                    public void onReconnected() {
                                        connectWallet(approve);
                                    }
                                });
                                authManager.showAlertDialog();
                            }
                        } else {
                            WCConnectedAuthActivity_.intent(WCConnectingActivity.this)
                                    .setWcUri(uri)
                                    .setApprove(approve)
                                    .start();
                            finish();
                        }
                    } else {
                        // A null approval means the pairing failed.
                        showConnectError();
                    }
                }

                @Override
                public void onReject() {
                    abortConnecting();
                }
            });
            WalletConnectV1Manager.getInstance().startSession(uri);
            WalletConnectV1Manager.getInstance().approveSessionAsync();
        } else {
            WalletConnectManager.getInstance().setApproveCallback(new WalletConnectManager.ApproveCallback() {
                @Override
                public void onApprove(Approve approve) {
                    // Same rules as the v1 listener: drop late results, mark handled, stop the
                    // dots.
                    if (timedOut) {
                        return;
                    }

                    if (approve != null) {
                        animTimer.cancel();
                        resultHandled = true;

                        if (WalletManager.getInstance().isCustomAccount() && Utils.isEmpty(AccountManager.getInstance().getAddress())) {
                            if (HardwareWalletChecker.isConnected()) {
                                connectWallet(approve);
                            } else {
                                if (authManager == null) {
                                    authManager = new BitHdConnector(WCConnectingActivity.this);
                                }

                                authManager.setListener(new BitHdConnector.ReconnectListener() {
                                    @Override
                                    public void onReconnected() {
                                        connectWallet(approve);
                                    }
                                });
                                authManager.showAlertDialog();
                            }
                        } else {
                            WCConnectedAuthActivity_.intent(WCConnectingActivity.this)
                                    .setWcUri(uri)
                                    .setApprove(approve)
                                    .start();
                            finish();
                        }
                    } else {
                        showConnectError();
                    }
                }
            });

            WalletConnectManager.getInstance().setHost(this);
            WalletConnectManager.getInstance().connectAndPair(uri);
        }

        // The timeout starts 1 s after setup, so the full wait is about 21 s.
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                scheduleTimeout();
            }
        }, 1000);
    }

    /**
     * Imports the ETH account through AccountLoginFlow, then opens the auth screen with this
     * approval. On failure the toast stays up for 1 s before the screen closes.
     */
    public final void connectWallet(Approve approve) {
        animateLoading();

        if (walletConnectClient == null) {
            walletConnectClient = new AccountLoginFlow(this);
        }
        walletConnectClient.startImport(Coin.ETH.code, true, new AccountLoginFlow.ResultListener() {
            @Override
            public void onResult(boolean success, User user) {
                if (success) {
                    dismissProgressDialog();
                    WCConnectedAuthActivity_.intent(WCConnectingActivity.this)
                            .setWcUri(uri)
                            .setApprove(approve)
                            .start();
                    finish();
                } else {
                    ToastUtils.showToast(WCConnectingActivity.this, R.string.import_hd_key_detect_error);
                    MainHandler.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            finish();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * A Handler created here binds to the calling thread's looper. The caller runs on the main
     * thread via toolbar.postDelayed.
     */
    public void scheduleTimeout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen already closed (rejected, backed out of) shows no dialog.
                if (resultHandled || isFinishing() || isDestroyed()) {
                    return;
                }

                // Set before the dialog shows so approvals arriving while it is open are ignored.
                timedOut = true;
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(getString(R.string.wallet_connect_timeout));
                ConfirmDialog confirmDialog = builder.build();
                confirmDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        WalletConnectManager.getInstance().setBusy(Boolean.FALSE);
                        animTimer.cancel();
                        finish();
                    }
                });
                // Back press cannot dismiss it; only confirm leaves the screen.
                confirmDialog.setBackCancelable(false);
                confirmDialog.show(getSupportFragmentManager());
            }
        }, 20000);
    }

    /**
     * Callers include manager callbacks, so this is forced onto the UI thread. animTimer may still
     * be null when called from the empty-uri path.
     */
    @UiThread
    public void showConnectError() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.wallet_connect_error));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        confirmDialog.setBackCancelable(false);
        confirmDialog.show(getSupportFragmentManager());

        if (animTimer != null) {
            animTimer.cancel();
        }
    }

    @UiThread
    public void abortConnecting() {
        animTimer.cancel();
        finish();
    }

    /**
     * loadingStep stays in 0..2 when the switch runs; each step shifts the three drawables one
     * place to the right. connectWallet also calls this, advancing one extra frame.
     */
    @UiThread
    public void animateLoading() {
        if (loadingStep > 2) {
            loadingStep = 0;
        }

        switch (loadingStep) {
            case 0: {
                dot1View.setImageResource(R.drawable.icon_load_one);
                dot2View.setImageResource(R.drawable.icon_load_two);
                dot3View.setImageResource(R.drawable.icon_load_three);
                break;
            }
            case 1: {
                dot1View.setImageResource(R.drawable.icon_load_three);
                dot2View.setImageResource(R.drawable.icon_load_one);
                dot3View.setImageResource(R.drawable.icon_load_two);
                break;
            }
            case 2: {
                dot1View.setImageResource(R.drawable.icon_load_two);
                dot2View.setImageResource(R.drawable.icon_load_three);
                dot3View.setImageResource(R.drawable.icon_load_one);
                break;
            }
        }
        loadingStep++;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AccountLoginFlow gets first claim on results it started; everything else goes to the
        // base class.
        if (walletConnectClient != null && walletConnectClient.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A view intent whose data holds a v1 or v2 WalletConnect URI supplies uri. Other links
        // leave the extra unchanged.
        Intent data = getIntent();
        if (data.getData() != null) {
            Uri uri = data.getData();
            if (null != uri) {
                String wcUri = WalletTextUtils.extractWcUri(uri.toString());
                if (WalletTextUtils.isWalletConnectV1Uri(wcUri) || WalletTextUtils.isWalletConnectV2Uri(wcUri)) {
                    this.uri = wcUri;
                }
            }
        }

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Override
    public void onDestroy() {
        // Stops timer ticks from posting UI work after the activity is gone.
        if (animTimer != null) {
            animTimer.cancel();
        }

        super.onDestroy();
        // The connector is released after super.onDestroy and nulled so it is not reused.
        if (authManager != null) {
            authManager.release();
            authManager = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The hardware connector may have asked for permissions itself, so it receives the
        // results.
        if (authManager != null) {
            authManager.onPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
