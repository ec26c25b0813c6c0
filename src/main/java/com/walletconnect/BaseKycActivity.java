/*
 * Base screen for the login and KYC checks that gate coin actions. requireLogin and
 * requireKycForCoin start chains of small runnables that call back into this activity. One login
 * path ends in a hardware-wallet message signature, which is started here and finished in
 * onActivityResult: the signature is verified remotely and then the stored onConfirmed or
 * onCancelled runs. handleKycError turns a 400 API error into a limit dialog, a Face ID dialog, a
 * handled error or a toast, and subclasses supply finishLoading so this handling can end their
 * loading state.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Intent;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycFaceIdActivity_;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bithd.connection.BithdSignMessageActivity_;
import com.melrofen.bithd.model.BithdLanguage;
import com.melrofen.lib.hdpath.Bip44Address;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.KycNotSatisfied;
import com.melrofen.model.kyc.FaceIdReadNumber;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;

public abstract class BaseKycActivity extends BithdSigningActivity {

    /**
     * Set through setOnConfirmed and setOnCancelled before a sign flow, and read when its result
     * arrives in onActivityResult. Either may be null.
     */
    public Runnable onConfirmed;
    public Runnable onCancelled;
    /**
     * Holds the text last sent for signing. onActivityResult sends this same text with the
     * signature for verification, so it must not change until that result arrives.
     */
    public String signMessageText;
    /**
     * Built from AppContext.context at field initialisation rather than from this activity.
     */
    public AppPreferences_ preferences = new AppPreferences_(AppContext.context);
    /** Imports and logs in a coin's account before it is traded. */
    public AccountLoginFlow loginFlow = new AccountLoginFlow(this);

    /**
     * Ends the screen's own loading state (refresh indicator and the like) after a request.
     */
    public abstract void finishLoading();

    /**
     * Shows the parsed error message as a toast. Every fallback branch of handleKycError ends
     * here.
     */
    public void showError(RetrofitError error) {
        ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(error));
    }

    /**
     * Each static setter stores the runnable on the activity and returns that same runnable.
     */
    public static Runnable setOnConfirmed(BaseKycActivity activity, Runnable runnable) {
        activity.onConfirmed = runnable;
        return runnable;
    }

    public static Runnable setOnCancelled(BaseKycActivity activity, Runnable runnable) {
        activity.onCancelled = runnable;
        return runnable;
    }

    public static void runSignFlow(BaseKycActivity activity) {
        activity.startSignMessageFlow();
    }

    /**
     * Chooses the message language, builds the key path and public key, and opens the signing
     * screen for result.
     */
    public final void startSignMessageFlow() {
        String lang = BithdLanguage.English.getValue();
        // Chinese is used only when the device needs a language choice and the stored setting,
        // which defaults to English, is Chinese. In every other case the English text is signed.
        if (BithdInfoProvider.needsLanguageSelection(this, BleConnectionManager.getInstance().isRazorDevice())
                && preferences.bithdLanguage().getOr(BithdLanguage.English.getValue()).equals(BithdLanguage.Chinese.getValue())) {
            lang = BithdLanguage.Chinese.getValue();
        }
        if (lang.equals(BithdLanguage.Chinese.getValue())) {
            signMessageText = "我承诺：本人已知晓并遵从本人所在地相关法律法规。";
        } else {
            signMessageText = "I have acknowledged all the local laws and regulations, and promise to obey.";
        }

        // The path is coin type 0, account 0, chain 0, address 0. The public key comes from the
        // default BTC key by deriving child 0 and then child 0 again, and both go to the signing
        // screen with the message.
        Bip44Address bip44Address = HdKeyPath.BIP44.coinType(0).account(0).chain(0).address(0);
        String publicKey = DeterministicKey.deserialize(WalletManager.getInstance().getDefaultAddress(Coin.BTC))
                .derive(0).derive(0).toXpub();
        // Request code 1102 is the one onActivityResult matches to pick up the signature.
        BithdSignMessageActivity_.intentBuilder(BaseKycActivity.this)
                .publicKey(publicKey).message(signMessageText).bip44Address(bip44Address).startForResult(1102);
    }

    /**
     * Always ends the loading state and the progress dialog first, whatever the error turns out to
     * be.
     */
    public void handleKycError(RetrofitError retrofitError) {
        finishLoading();
        dismissProgressDialog();
        // A null error, a missing response or any status other than 400 goes straight to the
        // generic toast.
        if (retrofitError == null || retrofitError.getResponse() == null || retrofitError.getResponse().code() != 400) {
            showError(retrofitError);
            return;
        }
        try {
            // A null parse result shows the toast, and any exception while parsing or building a
            // dialog falls to the catch below, which does the same.
            ApiError apiError = retrofitError.getBodyAs(ApiError.class);
            if (apiError == null) {
                showError(retrofitError);
                return;
            }

            int errorCode = apiError.getCode();
            ConfirmDialog justOk;
            // The six limit codes share one dialog, and its confirm button opens the KYC limit
            // screen.
            if (errorCode == KycNotSatisfied.HighLevel.getValue()
                    || errorCode == KycNotSatisfied.Alipay.getValue()
                    || errorCode == KycNotSatisfied.Bank.getValue()
                    || errorCode == KycNotSatisfied.SingleLimit.getValue()
                    || errorCode == KycNotSatisfied.DailyLimit.getValue()
                    || errorCode == KycNotSatisfied.TotalLimit.getValue()) {
                final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.messageRes(R.string.dialog_verification_kyc_level_alert);
                builder.negativeText(getString(R.string.cancel));
                justOk = builder.build();
                justOk.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        KycLimitActivity_.intentBuilder(BaseKycActivity.this).start();
                    }
                });
                justOk.setCancelable(false);

            } else if (errorCode == KycNotSatisfied.FaceId.getValue()) {
                final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.messageRes(R.string.dialog_verification_kyc_level_face_id_alert);
                builder.negativeText(getString(R.string.cancel));
                justOk = builder.build();
                // Confirming shows a wait dialog and fetches the Face ID read number on a worker
                // thread. checkFaceIdNumber dismisses that dialog on success and on a
                // RetrofitError.
                justOk.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        showWaitDialogRes(R.string.please_wait);
                        checkFaceIdNumber();
                    }
                });
                justOk.setCancelable(false);
            } else {
                // Any other code goes to ApiErrorHandler first, and when it returns true no toast
                // is shown. These returns are also required because justOk is not assigned on this
                // branch.
                if (ApiErrorHandler.handle(apiError, this, (PhoneVerifyHelper) null)) {
                    return;
                }

                showError(retrofitError);
                return;
            }
            // Reached only from the two dialog branches, and both of them assign justOk.
            justOk.show(BaseKycActivity.this.getSupportFragmentManager());
        } catch (Exception e) {
            showError(retrofitError);
        }

    }

    /**
     * Runs the read-number request off the main thread. The Face ID screen opens only when the
     * response has a non-empty read number and a non-null number id; otherwise the wait dialog
     * just closes with no message.
     */
    public final void checkFaceIdNumber() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceIdApi faceIdApi = ApiClient2.getService(FaceIdApi.class);
                try {
                    // The result is returned directly, so this call blocks the worker thread.
                    final FaceIdReadNumber faceIdReadNumber = faceIdApi.getReadNumber(0);
                    if (faceIdReadNumber != null && !Utils.isEmpty(faceIdReadNumber.getReadNumber()) && faceIdReadNumber.getNumberId() != null) {
                        KycFaceIdActivity_.intent(BaseKycActivity.this).readNumber(faceIdReadNumber.getReadNumber())
                                .numberId(faceIdReadNumber.getNumberId()).start();
                    }
                    dismissProgressDialog();
                } catch (RetrofitError btcOnlyVersionError) {
                    btcOnlyVersionError.printStackTrace();
                    dismissProgressDialog();
                    // ApiErrorHandler gets the first chance on failure, and only an unhandled
                    // error shows the parsed message as a toast.
                    if (ApiErrorHandler.handle(btcOnlyVersionError, BaseKycActivity.this, null))
                        return;
                    ToastUtils.showMessage(BaseKycActivity.this, ApiErrorParser.getErrorMessage(btcOnlyVersionError));
                }
            }
        }).start();
    }

    /**
     * Runs the user status check and then onConfirmed or onCancelled.
     */
    public void requireLogin(final Runnable onConfirmed, final Runnable onCancelled) {
        final UserUtil userUtil = new UserUtil(this);
        // The middle callback, LoginRunnable, shows a confirm dialog and continues through
        // LoginCheckRunnable. It carries both callbacks so that path also finishes in onConfirmed
        // or onCancelled.
        userUtil.checkRemoteStatus(new Runnable() {
                                       @Override
                                       public void run() {
                                           onConfirmed.run();
                                       }
                                   },
                new LoginRunnable(this, userUtil, onConfirmed, onCancelled),
                new Runnable() {
                    @Override
                    public void run() {
                        onCancelled.run();
                    }
                });
    }

    /**
     * Checks the given coin on a background thread; BTC passes at once unless forceCheck is set.
     */
    public void requireKycForCoin(final String coinCode, final boolean forceCheck,
                                  final Runnable onSuccess, final Runnable onFailure) {
        // The callbacks are not posted to the main thread here. For BTC without forceCheck,
        // onSuccess runs directly on this new worker thread.
        new Thread(new CoinCheckRunnable(this, forceCheck, coinCode, onSuccess, onFailure)).start();
    }

    /**
     * Handles only request 1102, the signing screen started by startSignMessageFlow. Every request
     * code, 1102 included, is then passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1102:
                if (resultCode == Activity.RESULT_OK) {
                    // The signature is verified remotely together with signMessageText, the same
                    // text that was signed. The stored callbacks are null-checked because nothing
                    // here guarantees they were set.
                    String signature = data.getStringExtra("signature");
                    UserUtil.getInstance().verifyRemote(signMessageText, signature,
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (onConfirmed != null)
                                        onConfirmed.run();
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (onCancelled != null)
                                        onCancelled.run();
                                }
                            });
                } else {
                    // A failed or cancelled signing picks its message from the returned result
                    // code and then runs onCancelled.
                    int ret = R.string.bithd_signmsg_failed;
                    if (data != null) {
                        // A missing extra reads as 0. A null data intent or an unlisted code keeps
                        // the generic failure string.
                        int result = data.getIntExtra("result", 0x00);
                        if (result == 0x106) {
                            ret = R.string.bithd_signmsg_failed_pin;
                        } else if (result == 0x105 || result == 0x103) {
                            ret = R.string.bithd_signmsg_cancel;
                        } else if (result == 0x104) {
                            ret = R.string.bithd_failed_enter_wallet;
                        }
                    }
                    ToastUtils.showMessageRes(this, ret);
                    if (onCancelled != null)
                        onCancelled.run();
                }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
