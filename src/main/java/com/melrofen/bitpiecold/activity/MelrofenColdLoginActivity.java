/*
 * Runs a two-scan login with a cold device. onCreate gets camera permission and opens the scanner
 * with request code 6, and onActivityResult routes every scan result. A "MelrofenCold:" payload
 * starts requestLoginQr, which fetches a server nonce on a worker thread, makes a new sessionNonce
 * and shows the QR for the device to sign. A later signed-message scan is checked against the
 * address derived from coldAddress; once the user confirms, registerOnChain logs in or registers
 * and stores the account in preferences. Failed requests go through RegisterRetryPrompt, which
 * calls requestLoginQr or registerOnChain again with the same argument.
 */
package com.melrofen.bitpiecold.activity;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.ColdWalletAuthService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.model.User;
import com.melrofen.model.event.MainActivityLoadEvent;
import com.melrofen.qr.QRCodeMelrofenColdSignMessage;
import com.melrofen.util.Utils;
import com.walletconnect.ToastUtils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinUtils;
import com.walletconnect.WalletTextUtils;
import com.walletconnect.CoinThemes;
import com.walletconnect.WalletManager;
import com.walletconnect.AddressCache;

import java.security.SecureRandom;

import org.greenrobot.eventbus.EventBus;

/**
 * Cold-wallet login screen. The first scan reads the cold device's "MelrofenCold:" QR. The screen
 * then shows a login QR for the device to sign. A second scan reads the signed reply, and the
 * result is registered with the server.
 */
public class MelrofenColdLoginActivity extends MelrofenColdActivity {

    /**
     * Holds the xpub from the first scan and is set before requestLoginQr starts its thread. It
     * stays null until then, and showWrongQrDialog and onActivityResult use that null to tell
     * whether the first scan has happened.
     */
    public String coldAddress;
    /**
     * Hex form of a SHA-256 hash of 16 new random bytes, made for each login QR. It goes into the
     * callback and is sent again with the signature in registerOnChain.
     */
    public String sessionNonce;
    /**
     * Read from the "is_from_set" extra and false if the extra is absent. After a successful
     * registration it chooses between the account-switch dialog and a delayed finish.
     */
    public boolean fromSettings;
    public AppPreferences_ preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSettings = getIntent().getBooleanExtra("is_from_set", false);
        preferenceStore = new AppPreferences_(getApplicationContext());
        // The scanner opens at once only when the camera permission is already granted. Otherwise
        // it opens from onRequestPermissionsResult after the request with code 7.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    7);
        } else {
            // The scan result returns under request code 6 through onActivityResult, which reads
            // it with getScanResult.
            ScanActivity_.builder(this).setTitle(getString(R.string.melrofen_cold_scan_qr_code_no_bither_melrofen_cold_monitor_qr)).startForResult(6);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 7:
                // An empty grantResults, which Android delivers when the request is interrupted,
                // is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    ScanActivity_.builder(this).setTitle(getString(R.string.melrofen_cold_scan_qr_code_no_bither_melrofen_cold_monitor_qr)).startForResult(6);
                } else {
                    // The dialog can't be dismissed, so confirming is the only way out, and
                    // confirming finishes the activity.
                    ConfirmDialog denied = ConfirmDialogBuilder.builder()
                            .setMessage(getResources().getString(R.string.request_permission_camera))
                            .confirmText(getString(R.string.ok)).build();
                    denied.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            MelrofenColdLoginActivity.this.finish();
                        }
                    });
                    denied.setDismissible(false);
                    denied.showDialog(getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * Called after the first scan and again from a login retry. The title and coldAddress are
     * updated on the calling thread before the network work starts.
     */
    public final void requestLoginQr(final String xPub) {
        titleView.setText(R.string.melrofen_cold_login_qr_code_title);
        this.coldAddress = xPub;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The service calls return their results directly and block until the server
                    // replies, which is why this runs on a new thread.
                    UserService userService = ApiClient2.getServiceForUrl(UserService.class, null);
                    UserService.NonceResult result = userService.getLoginNonceNoCoin(xPub);
                    byte[] normalFactor = new byte[16];
                    new SecureRandom().nextBytes(normalFactor);
                    // A new sessionNonce is made on every attempt, so a retry produces a different
                    // login QR.
                    sessionNonce = CoinUtils.toHexString(Sha256Hash.create(normalFactor).getBytes());
                    // The same derivation is repeated when the signed reply is scanned, and the
                    // two addresses are compared there.
                    String address = WalletManager.getInstance().deriveAddressFromXpub(xPub);
                    // The callback is built from the local sessionNonce together with the nonce
                    // the server returned.
                    String callback = WalletTextUtils.buildBitidUrl(sessionNonce, result.getNonce());
                    showQrCode(QRCodeMelrofenColdSignMessage.createLoginSignContent
                            (address, callback));
                } catch (RetrofitError error) {
                    error.printStackTrace();
                    // A retry is offered only for network failures, missing responses or non-400
                    // statuses; a 400 only closes the progress dialog.
                    if (error.getKind() == RetrofitError.Kind.NETWORK
                            || error.getResponse() == null
                            || error.getResponse().code() != 400) {
                        showRetryPrompt(true, xPub);
                    } else {
                        dismissProgressDialog();
                    }
                }

            }
        }).start();
    }

    /**
     * Sets RESULT_OK at once and waits 500 ms before closing the progress dialog and the screen.
     * The Handler is created inside the UI-thread runnable, so it posts to the main looper even
     * though the caller is a worker thread.
     */
    public final void finishDelayed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        MelrofenColdLoginActivity.this.finish();
                    }
                }, 500);
            }
        });
    }

    /**
     * Receives the signature from the confirmed scan, or the same signature again from a retry.
     * The worker reads coldAddress and sessionNonce as the last requestLoginQr left them.
     */
    public final void registerOnChain(final String signString) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserService userService = ApiClient2.getServiceForUrl(UserService.class, null);
                    // Whether the server already knows this xpub decides which call is made. A
                    // true result logs in; false or null registers, sending the pending token, or
                    // an empty string when there is none.
                    BooleanResult booleanResult = userService.checkImportedXpub(coldAddress);
                    ColdWalletAuthService userApi = ApiClient2.getServiceForUrl(ColdWalletAuthService.class, null);
                    String token = WalletManager.getInstance().getPendingToken();
                    UserService.RegisterResult registerResult;
                    if (booleanResult != null && booleanResult.getResult()) {
                        registerResult = userApi.loginColdWallet
                                (coldAddress, sessionNonce, signString, User.IsBithd.MelrofenCold.value()
                                        , Utils.getDeviceId(), Utils.getDeviceName(), Utils.getSystemVersion(), Utils.getAppVersion(), Utils
                                        .getChannel());
                    } else {
                        registerResult = userApi.registerColdWallet
                                (coldAddress, sessionNonce, signString, token == null ? "" : token, User.IsBithd.MelrofenCold.value()
                                        , Utils.getDeviceId(), Utils.getDeviceName(), Utils.getSystemVersion(), Utils.getAppVersion(), Utils
                                        .getChannel());
                    }
                    // ids below this value are treated as a failed registration
                    if (registerResult.getId() < 100001)
                    {
                        showServerError();
                        return;
                    }
                    // The token is stored in WalletManager and also in AddressCache, where it is
                    // paired with coldAddress.
                    WalletManager.getInstance().setColdAccount(registerResult.getToken());
                    AddressCache.getInstance().saveColdAccount(registerResult.getToken(), coldAddress);

                    // A single chained edit stores the id, address, receiving index, user name and
                    // address list, and drops the previous account's cached balance, tokens and name.
                    preferenceStore.edit()
                            .userId().put((long) registerResult.getId())
                            .userAddressEditor().put(registerResult.getAddress())
                            .receivingAddressIndexEditor().put(registerResult.getReceivingIndex())
                            .userName().put(registerResult.getUserName())
                            .addressesEditor().put(registerResult.getAddressesString())
                            .cachedBalance().remove()
                            .cachedTokenList().remove()
                            .cachedNickname().remove().apply();
                    // When opened from settings, the user confirms an account-switch dialog;
                    // otherwise the screen closes itself after the 500 ms delay.
                    if (fromSettings) {
                        showAccountSwitchComplete();
                    } else {
                        finishDelayed();
                    }
                } catch (RetrofitError error) {
                    error.printStackTrace();
                    // Errors split the same way as in requestLoginQr. A 400 that has a response
                    // only closes the progress dialog and leaves the screen open; anything else
                    // offers a retry with the same signature.
                    if (error.getKind() != RetrofitError.Kind.NETWORK
                            && error.getResponse() != null
                            && error.getResponse().code() == 400) {
                        dismissProgressDialog();
                    } else {
                        showRetryPrompt(false, signString);
                    }
                }
            }
        }).start();
    }

    /**
     * Finishes with RESULT_OK at once, unlike finishDelayed, and is called when the account-switch
     * dialog is confirmed.
     */
    public final void finishWithOkResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Result code 10 is returned for a malformed first scan, a bad scan before any xpub is known,
     * and a declined sign request.
     */
    public final void finishWithCancel() {
        setResult(10);
        finish();
    }

    /**
     * Posted to the UI thread because registerOnChain calls it from its worker. Confirming closes
     * the screen with RESULT_CANCELED.
     */
    public final void showServerError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ConfirmDialogBuilder.DialogBuilder serverBuilder =
                        ConfirmDialogBuilder.builder();
                serverBuilder.messageRes(R.string.network_server_error);
                ConfirmDialog serverError = serverBuilder.build();
                serverError.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
                serverError.setDismissible(false);
                serverError.showDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * Posts a sticky MainActivityLoadEvent(0), so a subscriber that registers later still receives
     * it. It then shows a dialog that can't be dismissed, and confirming it finishes with
     * RESULT_OK.
     */
    public final void showAccountSwitchComplete() {
        CoinThemes.logMessage(getApplicationContext(), Coin.BTC.getCode());
        dismissProgressDialog();
        EventBus.getDefault().postSticky(new MainActivityLoadEvent(0));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(getResources().getString(R.string.bithd_account_switch_complete));
                builder.confirmText(getResources().getString(R.string.ok));
                ConfirmDialog dialog = builder.build();
                dialog.setDismissible(false);
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        finishWithOkResult();
                    }
                });
                dialog.showDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * When retryLogin is true, value is an xpub for requestLoginQr; when it is false, value is a
     * signature for registerOnChain.
     */
    public final void showRetryPrompt(boolean retryLogin, String value) {
        runOnUiThread(new RegisterRetryPrompt(this, retryLogin, value));
    }

    /**
     * Before any xpub is known, a bad scan shows the message and ends the activity. After that,
     * the screen stays open and shows the message after 400 ms.
     */
    public final void showWrongQrDialog() {
        if (coldAddress == null) {
            ToastUtils.show(this, R.string.melrofen_cold_scan_qr_code_wrong);
            finishWithCancel();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(MelrofenColdLoginActivity.this, R.string.melrofen_cold_scan_qr_code_wrong);
                }
            }, 400);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // An empty or missing scan result falls through to showWrongQrDialog at the end.
        String resultQr = getScanResult(requestCode, resultCode, intent);
        if (!Utils.isEmpty(resultQr)) {
            // The first scan must look like "MelrofenCold:<xpub>,<other>", and only the xpub is
            // used. For example, "MelrofenCold:abc,def" becomes "abc,def", which gives the xpub
            // "abc".
            if (resultQr.startsWith("MelrofenCold:")) {
                // strip the "MelrofenCold:" prefix
                String xPubAndUri = resultQr.substring("MelrofenCold:".length());
                if (xPubAndUri.contains(",")) {
                    String[] xPubAndUriList = xPubAndUri.split(",");
                    // Exactly two pieces are required: "MelrofenCold:abc" and "MelrofenCold:a,b,c"
                    // both end in finishWithCancel. "MelrofenCold:abc," also cancels, because
                    // split drops the trailing empty string and leaves only ["abc"].
                    if (xPubAndUriList.length == 2) {
                        showDefaultWaitDialog();
                        requestLoginQr(xPubAndUriList[0]);
                    } else {
                        finishWithCancel();
                    }
                } else {
                    finishWithCancel();
                }
                // Returning here keeps a MelrofenCold payload from also being parsed as a signed
                // message.
                return;
            }
            // Any other payload must parse as a LoginSign message and is accepted only after
            // coldAddress has been set.
            final QRCodeMelrofenColdSignMessage signMessage = QRCodeMelrofenColdSignMessage.parse(resultQr);
            if (signMessage == null || signMessage.getType() !=
                    QRCodeMelrofenColdSignMessage.SignMessageType.LoginSign ||
                    coldAddress == null) {
                showWrongQrDialog();
                return;
            }
            String address = WalletManager.getInstance().deriveAddressFromXpub(coldAddress);
            // The signed reply must name the address derived from the stored xpub; a reply for any
            // other address is rejected.
            if (!signMessage.getAddress().equals(address)) {
                showWrongQrDialog();
                return;
            }

            // The address is shown for confirmation. Confirming sends the signature to
            // registerOnChain under a wait dialog, and cancelling returns result code 10.
            ConfirmDialog requestSign = ConfirmDialogBuilder.builder()
                    .setMessage(signMessage.getAddress())
                    .confirmText(getString(R.string.ok))
                    .cancelText(getString(R.string.cancel)).build();
            requestSign.setOnConfirm
                    (new Runnable() {
                        @Override
                        public void run() {
                            showDefaultWaitDialog();
                            registerOnChain(signMessage.getSignature());
                        }
                    });
            requestSign.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    finishWithCancel();
                }
            });
            requestSign.showDialog(getSupportFragmentManager());
        } else {
            showWrongQrDialog();
        }
    }
}
