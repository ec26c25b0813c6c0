/*
 * Switches the wallet to another coin through two rounds of QR codes with the offline device. The
 * screen first shows a request for the coin's extended public key and then scans the reply. It
 * asks the server whether a user with a token already exists for the coin; if not, it builds a
 * nonce, shows a sign request and scans back the signature to log in. Every scanned reply must
 * match the current wallet id and coin key, and the sign reply must carry the same xpub as the
 * first reply held in signMessage. Server calls run on new threads and return to the UI through
 * runOnUiThread or showQrCode. On success the user is saved, the coin detail is returned with
 * RESULT_OK and the screen closes after 500 ms.
 */
package com.melrofen.bitpiecold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.qr.QRCodeMelrofenColdSignMessage;
import com.melrofen.util.Utils;
import com.walletconnect.ToastUtils;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.WalletTextUtils;
import com.walletconnect.WalletManager;
import com.walletconnect.AddressCache;

import java.io.Serializable;
import java.security.SecureRandom;

public class MelrofenColdChangeCoinActivity extends MelrofenColdActivity {
    /**
     * Steps in display order. buildStatusText splits them at the given step into done and pending
     * parts.
     */
    public enum ChangeCoinStatus {
        GetXpub,
        BitherSign,
        Complete

    }

    /**
     * When true the status field stays hidden, the step subtitle and button texts are not applied,
     * and showBitherSignStatus does nothing. The flag is also passed into the first QR request.
     */
    public boolean onlyGetXpub;
    public CoinDetail coinDetail;
    public String coinKey;
    public String coinSymbol;
    /**
     * Written by requestUserInfo on a worker thread and read by submitSignature. It stays null
     * when the server already returned a user with a token.
     */
    public String nonce;
    /**
     * Holds the first (xpub) reply and is then replaced by the sign reply, which must carry the
     * same xpub.
     */
    public QRCodeMelrofenColdSignMessage signMessage;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object extra = intent.getSerializableExtra("change_coin_detail");
        // A missing extra, or one that is not a CoinDetail, closes the screen at once. The views
        // were already bound by super.onCreate.
        if (extra != null && extra instanceof CoinDetail) {
            coinDetail = (CoinDetail) extra;
            coinKey = coinDetail.getCoinKey();
            coinSymbol = coinDetail.getSymbol();
            if (getIntent().getExtras().containsKey("change_parent_coin"))
                getIntent().getStringExtra("change_parent_coin");
            onlyGetXpub = intent.getBooleanExtra("change_coin_only_get_xpub", false);
            if (!onlyGetXpub) {
                statusView.setText(Html.fromHtml(buildStatusText(ChangeCoinStatus.GetXpub)));
                statusView.setVisibility(View.VISIBLE);
                subTitleView.setText(R.string.melrofen_cold_change_coin_get_xpub_title);
                confirmButton.setText(R.string.melrofen_cold_change_coin_get_xpub_btn);
            } else {
                subTitleView.setText(R.string.melrofen_cold_change_coin_qr_code_title);
            }
            titleView.setText(R.string.melrofen_cold_change_coin_title);
            // The code is drawn through the main handler, so it appears after onCreate returns.
            showQrCode(QRCodeMelrofenColdSignMessage.createGetXpubContent(coinKey, coinSymbol, onlyGetXpub));
        } else
            finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String content = getScanResult(requestCode, resultCode, data);
        // A cancelled scan or an empty result is ignored without a toast.
        if (!Utils.isEmpty(content)) {
            QRCodeMelrofenColdSignMessage message = QRCodeMelrofenColdSignMessage.parse(content);
            if (message != null) {
                // Replies produced for a different wallet are rejected before their type is looked
                // at.
                if (!message.getWalletId().equals(WalletManager.getInstance().getWalletId())) {
                    showWrongQrCodeToast();
                    return;
                }
                switch (message.getType()) {
                    // First round: the reply must be for this coin. It is kept and the server
                    // lookup starts behind a wait dialog.
                    case ChangeCoinGetXpub:
                        if (message.getCoinKey().equals(coinKey)) {
                            signMessage = message;
                            showDefaultWaitDialog();
                            requestUserInfo();
                        } else {
                            showWrongQrCodeToast();
                        }
                        break;
                    case ChangeCoinSign:
                        // A sign reply is accepted only after an xpub reply, with the same xpub
                        // and coin key, so a sign code scanned first or taken from another session
                        // is refused.
                        if (signMessage == null
                                || !message.getXpub().equals(signMessage.getXpub())
                                || !message.getCoinKey().equals(coinKey)) {
                            showWrongQrCodeToast();
                            return;
                        }
                        signMessage = message;
                        showDefaultWaitDialog();
                        submitSignature();
                        break;
                    default:
                        showWrongQrCodeToast();
                }
            } else {
                showWrongQrCodeToast();
            }
        }
    }

    /**
     * Logs in with the coin key, the xpub, the nonce built in requestUserInfo, and the device's
     * signature and signed data. A null user leads to the network error dialog, and a
     * RetrofitError closes the screen.
     */
    public void submitSignature() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserService userService = ApiClient2.getService(UserService.class);
                    User user = userService.login(coinKey, signMessage.getXpub(), nonce,
                            signMessage.getSignature(), signMessage.getSignData());
                    if (user != null) {
                        checkUserAddress(user);
                    } else {
                        showNetworkError();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    finishWithError();
                }
            }
        }).start();
    }

    public final void finishWithError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                finish();
            }
        });
    }

    /**
     * Returns the two arguments for the status string resource: left lists the steps up to and
     * including the current one, right lists the rest. For example, BitherSign gives left =
     * get-xpub, separator, bither-sign and right = separator, signed, separator, complete.
     * Complete puts all four steps on the left and leaves the right empty.
     */
    public final String buildStatusText(ChangeCoinStatus changeCoinStatus) {
        String leftStatus = null;
        String rightStatus = null;
        // HTML separator between the status steps
        String format = "&emsp;-&nbsp;-&emsp;";
        switch (changeCoinStatus) {
            case GetXpub:
                leftStatus = getString(R.string.melrofen_cold_change_coin_get_xpub_status);
                rightStatus = format;
                rightStatus += getString(R.string.melrofen_cold_change_coin_bither_sign_status);
                rightStatus += format;
                rightStatus += getString(R.string.melrofen_cold_change_coin_signed_status);
                rightStatus += format;
                rightStatus += getString(R.string.melrofen_cold_change_coin_complete_status);
                break;
            case BitherSign:
                leftStatus = getString(R.string.melrofen_cold_change_coin_get_xpub_status)
                        + format;
                leftStatus += getString(R.string.melrofen_cold_change_coin_bither_sign_status);
                rightStatus = format;
                rightStatus += getString(R.string.melrofen_cold_change_coin_signed_status);
                rightStatus += format;
                rightStatus += getString(R.string.melrofen_cold_change_coin_complete_status);
                break;
            case Complete:
                leftStatus = getString(R.string.melrofen_cold_change_coin_get_xpub_status)
                        + format;
                leftStatus += getString(R.string.melrofen_cold_change_coin_bither_sign_status);
                leftStatus += format;
                leftStatus += getString(R.string.melrofen_cold_change_coin_signed_status);
                leftStatus += format;
                leftStatus += getString(R.string.melrofen_cold_change_coin_complete_status);
                rightStatus = "";
                break;
            default:
                return null;
        }
        return getString(R.string.instant_trade_order_detail_status,
                leftStatus, rightStatus);
    }

    public final void showBitherSignStatus() {
        if (!onlyGetXpub) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    statusView.setText(Html.fromHtml(buildStatusText(ChangeCoinStatus.BitherSign)));
                    subTitleView.setText(R.string.melrofen_cold_change_coin_already_get_xpub_title);
                    confirmButton.setText(R.string.melrofen_cold_scan_next);
                }
            });
        }
    }

    public final void showWrongQrCodeToast() {
        ToastUtils.show(this, R.string.melrofen_cold_scan_qr_code_wrong);
    }

    /**
     * The dialog cannot be dismissed, so confirming it is the only way out. Confirming sets
     * RESULT_CANCELED and closes the screen.
     */
    public final void showNetworkError() {
        dismissProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.messageRes(R.string.network_server_error);
                ConfirmDialog confirmDialog = builder.build();
                confirmDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                confirmDialog.setDismissible(false);
                confirmDialog.showDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * The message includes the chain id reported by the server. Confirming closes the screen
     * without setting a result here.
     */
    public final void showAddressValidationError(final int apiBlockChainId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(getString(R.string.user_address_validation_fail,
                        apiBlockChainId));
                ConfirmDialog confirmDialog = builder.build();
                confirmDialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                confirmDialog.showDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * Runs on a new thread. If the server returns a user with a token for this coin and the
     * pending token, no signature is needed and the user is checked directly. Otherwise the server
     * nonce for this xpub is fetched and combined with a local nonce into the text the device must
     * sign. The status then advances and the sign request QR is shown.
     */
    public final void requestUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserService userService = ApiClient2.getService(UserService.class);
                    User user = userService.getUserByCoinEncoded(coinKey, WalletManager.getInstance().getPendingToken());
                    if (user == null || user.getToken() == null) {
                        UserService.NonceResult nonceResult = userService.getLoginNonce(coinKey, signMessage.getXpub());
                        // The local nonce is 16 random bytes, hashed with SHA-256 into 32 bytes
                        // and hex encoded.
                        byte[] nonceBytes = new byte[16];
                        new SecureRandom().nextBytes(nonceBytes);
                        nonce = CoinUtils.toHexString(Sha256Hash.create(nonceBytes).getBytes());
                        String signString = WalletTextUtils.buildBitidUrl(nonce, nonceResult.getNonce());
                        showBitherSignStatus();
                        showQrCode(QRCodeMelrofenColdSignMessage.createSignContent(coinKey, coinSymbol, signString));
                    } else {
                        checkUserAddress(user);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    finishWithError();
                }
            }
        }).start();
    }

    /**
     * Called from worker threads. The xpub is cached under the coin key before validation and
     * removed again if the user fails the check against the coin's main coin, so a rejected user
     * leaves no xpub behind.
     */
    public final void checkUserAddress(User user) {
        AddressCache addressCache = AddressCache.getInstance();
        if (signMessage != null) {
            addressCache.putXpub(coinKey, signMessage.getXpub());
        }

        if (User.isValid(user, CoinHelper.getMainCoin(coinKey))) {
            completeChangeCoin(user);
        } else {
            if (signMessage != null) {
                addressCache.removeXpub(coinKey);
            }
            showAddressValidationError(user.getApiBlockChainId());
        }
    }

    public final void completeChangeCoin(final User user) {
        // The user is saved on the calling thread before any UI change.
        User.save(user);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusView.setText(Html.fromHtml(buildStatusText(ChangeCoinStatus.Complete)));
                Intent intent = new Intent();
                intent.putExtra(
                        "change_coin_detail", coinDetail);
                setResult(RESULT_OK, intent);
                // The 500 ms delay keeps the Complete status visible before the screen closes with
                // the coin detail as its result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        finish();
                    }
                }, 500);
            }
        });
    }
}
