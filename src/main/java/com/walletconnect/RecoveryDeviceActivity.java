package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TableLayout;

import com.melrofen.R;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.bithd.BithdSupportWordCount;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.model.User;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.util.UploadActionUtils;
import com.melrofen.util.Utils;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_bithd_recovery)
public class RecoveryDeviceActivity extends BaseDialogActivity implements CircleProgressView.CompletionListener {

    @ViewById(R.id.cpv_progress)
    public CircleProgressView progressView;
    @ViewById
    public TableLayout matrixLayout;
    @ViewById
    public TableLayout keypadLayout;

    @Extra
    public BithdSupportWordCount wordCount;
    @Extra
    public boolean verifyMode = false;
    @Extra
    public String walletLabel;
    @Extra
    public String walletXpub;
    /** The caller's isWipe: a recovery wipes the device first. */
    @Extra
    public boolean xpubValidate = false;

    public BitidRecoverPresenter recoveryPresenter;
    public VerifyCommandCallback callback;
    public CommandPresenter commandPresenter;
    public ConfirmDialog dialog;
    public boolean inputLocked = false;

    public Message pendingMessage;
    public ProgressController deviceHelper;
    public TrezorSession wipePresenter;

    @AfterViews
    public void onViewsReady() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.gray_bg));
        callback = new VerifyCommandCallback();
        recoveryPresenter = new BitidRecoverPresenter(callback, this);
        // The recovery flag is set only when the caller passed a word count, so a verify launch
        // that has to ask for the count first still runs with it off.
        recoveryPresenter.setRecovery(wordCount != null);
        commandPresenter = new CommandPresenter();

        // Verify mode with no word count asks the user before anything is sent to the device.
        // Every other launch starts straight away and falls back to twelve words later if the
        // count is still null.
        if (verifyMode && wordCount == null) {
            BaseWordCountDialog dialog = BaseWordCountDialog_.builder().build();
            dialog.setWordCountCallback(new BaseWordCountDialog.WordCountCallback() {
                @Override
                public void onWordCountSelected(BithdSupportWordCount wordCount) {
                    RecoveryDeviceActivity.this.wordCount = wordCount;
                    startRecoveryFlow();
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        } else {
            startRecoveryFlow();
        }
    }

    public final void startRecoveryFlow() {
        // Reset and recover (isWipe, not a verify) wipes the device first; the wipe's callback
        // starts the recovery (WipeCommandCallback.onRecoverStart).
        if (xpubValidate && !verifyMode) {
            startWipe();
            return;
        }
        startSeedProgress();
    }

    /**
     * Maps device, PIN and API outcomes of the verify and recovery commands onto dialogs. In this
     * flow showLoading ends a successful verify and hideLoading starts the wipe.
     */
    public class VerifyCommandCallback extends TrezorCallbackAdapter {
        @Override
        public void showLoading() {
            EventTracker.getInstance().setUser(User.getInstance().getUserId());
            dismissProgressDialog();
            deviceHelper.cancel();
            commandPresenter.closeSession();

            // The timestamp is sent in whole seconds. For example, 1700000000123 ms becomes
            // 1700000000.
            UploadActionUtils.postVerifySeed(new Date().getTime()/1000, RecoveryDeviceActivity.this);
            ConfirmDialog dialog;
            // Only the xpub check offers a cancel button, which finishes with RESULT_CANCELED.
            // Confirm on either dialog finishes with RESULT_OK.
            if(xpubValidate) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(getResources().getString(R.string.bithd_verify_xpub_wipe_valid_success));
                builder.confirmText(getResources().getString(R.string.ok));
                builder.cancelText(getString(R.string.cancel));
                dialog = builder.build();
                dialog.setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
            } else {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(RecoveryDeviceActivity.this.getResources().getString(R.string.setting_verify_seed_success));
                builder.confirmText(RecoveryDeviceActivity.this.getResources().getString(R.string.ok));
                dialog = builder.build();
            }
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    RecoveryDeviceActivity.this.setResult(RESULT_OK);
                    finish();
                }
            });
            // Outside taps can't dismiss the dialog, so the user has to pick a button and the
            // activity always ends with an explicit result.
            dialog.setCancelOnTouchOutside(false);
            dialog.showDialog(RecoveryDeviceActivity.this.getSupportFragmentManager());
        }

        @Override
        public void onSuccess(TrezorMessage.Success message) {
            super.onSuccess(message);
            showWaitDialogRes(R.string.bithd_recovery_progress_account);
            progressView.stop();
        }

        @Override
        public void onRegisterSuccess(final UserService.RegisterResult result) {
            // The server token is written to the device before success is shown. The success
            // dialog follows only when the write succeeds.
            commandPresenter.writeToken(result.getToken().getBytes(), new CommandPresenter.CommandCallback() {
                @Override
                public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result1) {
                    if (result1 == CommandPresenter.CommandResult.SUCCESS) {
                        showRecoverySuccess(result.getToken());
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commandPresenter.closeSession();
                            dismissProgressDialog();
                            showRecoveryFailure(-1);
                        }
                    });
                }
            });
        }

        @Override
        public void onDeviceFailure(final TrezorMessage.Failure failure) {
            // A null failure gets the generic input-error text.
            if (failure == null) {
                showTimeoutDialog(R.string.bithd_verify_seed_input_error);
                return;
            }
            switch (failure.getCode()) {
                case Failure_ActionCancelled:
                case Failure_PinCancelled:
                case Failure_PinInvalid:
                    showTimeoutDialog(R.string.bithd_recovery_pin_cancel);
                    break;
                default:
                    showTimeoutDialog(R.string.bithd_verify_seed_input_error);
                    break;
            }
        }

        @Override
        public void onFailure(final TrezorMessage.Failure failure) {
            // Input is unlocked and the session closed before any dialog, so a retry starts from a
            // fresh session.
            inputLocked = false;
            commandPresenter.closeSession();
            progressView.stop();
            // -1 selects the default seed-failure text in showErrorRes.
            int errorRes = -1;
            dismissProgressDialog();
            if (failure == null) {
                showErrorRes(errorRes);
                return;
            }
            switch (failure.getCode()) {
                case Failure_ActionCancelled:
                case Failure_PinCancelled:
                case Failure_PinInvalid:
                    errorRes = R.string.bithd_recovery_pin_error;
                    break;
                default:
                    // A blank message keeps the default text. The exact invalid-seed message gets
                    // a localized string, and any other message is shown as it arrives.
                    if (Utils.isBlank(failure.getMessage())) {
                        break;
                    }
                    if (failure.getMessage().equals("Invalid seed, are words in correct order?")) {
                        errorRes = R.string.bithd_recovery_invalid_seed;
                        break;
                    }
                    showSeedFailure(failure.getMessage());
                    return;
            }
            showErrorRes(errorRes);
        }

        @Override
        public void onWordRequest(TrezorType.WordRequestType type) {
            dismissProgressDialog();
            inputLocked = false;

            // Matrix6 requests use the matrix layout and all others use the keypad. btnNumClicked
            // maps both sets of buttons to the same digits.
            if(type == TrezorType.WordRequestType.WordRequestType_Matrix6) {
                keypadLayout.setVisibility(View.GONE);
                matrixLayout.setVisibility(View.VISIBLE);
            } else {
                keypadLayout.setVisibility(View.VISIBLE);
                matrixLayout.setVisibility(View.GONE);
            }
            // The progress ring restarts for each word request.
            progressView.reset();
        }

        @Override
        public void onButtonRequestDone() {
            super.onButtonRequestDone();
            progressView.reset();
            dismissProgressDialog();
            progressView.stop();

            // A recovery timeout reports onFailure(null), which shows the default seed failure. A
            // verify timeout shows the retry-or-exit timeout dialog instead.
            final boolean verifyMode = RecoveryDeviceActivity.this.verifyMode;
            ProgressController helper = deviceHelper;
            if (!verifyMode) {
                helper.startRecoveryTimeout(new CircleProgressView.CompletionListener() {
                    @Override
                    public void onProgressComplete() {
                        VerifyCommandCallback.this.onFailure(null);
                    }
                });
            } else {
                helper.startVerifyTimeout(new CircleProgressView.CompletionListener() {
                    @Override
                    public void onProgressComplete() {
                        showTimeoutDialog(R.string.bithd_verify_seed_input_timeout);
                    }
                });
            }
        }

        @Override
        public void onApiError(ApiError error) {
            inputLocked = false;
            commandPresenter.closeSession();
            dismissProgressDialog();

            // Error codes 11601 and 11602 send the user back to the account list. 11603, 11604,
            // 11605 and 11608 offer a wipe, using the server message when it is not blank. Any
            // other code gets the generic account-failure retry.
            switch (error.getCode()) {
                case 11601:
                case 11602:
                    showTokenError();
                    return;
                case 11603:
                    showWipeError(R.string.bithd_recovery_error_mismatch);
                    return;
                case 11604:
                case 11605:
                case 11608:
                    if (!Utils.isBlank(error.getMessage())) {
                        showConfirmMessage(getString(R.string.bithd_account_error_need_wipe, error.getMessage()));
                        return;
                    }
                    showWipeError(R.string.bithd_account_error_not_bithd);
                    return;
                default:
                    break;
            }
            showRecoveryFailure(-1);
        }

        @Override
        public void onDeviceError(TrezorMessage.Failure failure) {
            inputLocked = false;
            commandPresenter.closeSession();
            progressView.stop();
            dismissProgressDialog();

            // Unlike onFailure, this handler gives PIN cancel and invalid PIN different texts. Any
            // other device code offers a wipe instead of a retry.
            int errorRes = -1;
            if (failure == null) {
                showRecoveryFailure(errorRes);
                return;
            }
            switch (failure.getCode()) {
                case Failure_ActionCancelled:
                case Failure_PinCancelled:
                    errorRes = R.string.bithd_recovery_pin_cancel;
                    break;
                case Failure_PinInvalid:
                    errorRes = R.string.bithd_recovery_pin_error;
                    break;
                default:
                    showWipeError(R.string.bithd_recovery_account_failed);
                    return;
            }
            showRecoveryFailure(errorRes);
        }

        @Override
        public void onPinMatrixRequested(final TrezorMessage.PinMatrixRequest request, Message message) {
            super.onPinMatrixRequested(request, message);
            // The message is kept so that onActivityResult can hand it back with the PIN or the
            // cancel.
            pendingMessage = message;
            BithdPinCodeActivity_.builderForContext(RecoveryDeviceActivity.this).setPinMatrixRequestType(request.getType()).startForResult(1);
        }

        @Override
        public void hideLoading() {
            commandPresenter.closeSession();
            progressView.stop();
            dismissProgressDialog();

            // The session is closed first because startWipe opens a new one.
            startWipe();
        }
    }


    @Click
    public void openHelpPage() {
        BrowserUtils.open(this, "http://docs.hardware-wallet.example/zh_CN/latest/device/seedrecovery.html#id2", true);
    }

    public final void startWipe() {
        // The wipe session is built once and reused on every retry.
        if (wipePresenter == null) {
            wipePresenter = new TrezorSession(new WipeCommandCallback());
        }

        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                // The wait dialog is posted to the UI thread whichever thread delivers the session
                // result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showWaitDialogRes(R.string.bithd_recovery_progress_wipe);
                    }
                });
                // Session results other than SUCCESS and FAILED are ignored.
                switch (result) {
                    case SUCCESS:
                        wipePresenter.wipeDevice();
                        break;
                    case FAILED:
                        dismissProgressDialog();
                        commandPresenter.closeSession();
                        showWipeError(R.string.bithd_account_error_wipe);
                        break;
                }
            }
        });
    }

    public void btnNumClicked(View view) {
        // Only one key press is taken until a device callback clears the lock: a word request, a
        // failure, an API or device error, or the timeout dialog. Backspace sets the lock as well.
        if (inputLocked) return;

        inputLocked = true;
        int id = view.getId();
        if (id == R.id.fl_backspace) {
            recoveryPresenter.deleteWord();
            return;
        }
        String text;
        switch (id) {
            case R.id.btn_word_1:
            case R.id.button1:
                text = "1";
                break;
            case R.id.button2:
                text = "2";
                break;
            case R.id.btn_word_3:
            case R.id.button3:
                text = "3";
                break;
            case R.id.btn_word_4:
            case R.id.button4:
                text = "4";
                break;
            case R.id.button5:
                text = "5";
                break;
            case R.id.btn_word_6:
            case R.id.button6:
                text = "6";
                break;
            case R.id.btn_word_7:
            case R.id.button7:
                text = "7";
                break;
            case R.id.button8:
                text = "8";
                break;
            case R.id.btn_word_9:
            case R.id.button9:
                text = "9";
                break;
            default:
                // An unknown id produces empty text, which sendWord drops while the lock stays
                // set.
                text = "";
                break;
        }
        sendWord(text);
    }

    @Click(2131296430)
    public void onBackClicked() {
        onBackPressed();
    }

    public void sendWord(String word) {
        if (!TextUtils.isEmpty(word))
            recoveryPresenter.inputWord(word);
    }

    public void showRecoverySuccess(final String token) {
        // Posted to the main handler because this is reached from the token-write session
        // callback.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(getResources().getString(R.string.bithd_recovery_success));
                builder.confirmText(getResources().getString(R.string.ok));
                ConfirmDialog dialog = builder.build();
                final RecoveryDeviceActivity activity = RecoveryDeviceActivity.this;
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {

                        // The session is closed before leaving. CLEAR_TOP returns to an existing
                        // account screen with the token, label and key data as extras.
                        commandPresenter.closeSession();
                        AccountManagerActivity_.createIntentBuilder(activity)
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .extra("Extra_result", true)
                                .extra("Extra_token", token)
                                .extra("Extra_label", walletLabel)
                                .extra("Extra_xpub", recoveryPresenter.getPublicKeyValue())
                                .extra("Extra_xpub_segwit_info", recoveryPresenter.getAddress())
                                .start();
                    }
                });
                dialog.setCancelOnTouchOutside(false);
                dialog.showDialog(getSupportFragmentManager());
            }
        });

    }

    public final void startSeedProgress() {
        listenForCommandResult();
        progressView.stop();
        // The same maximum is set again when the timeout dialog restarts the command.
        progressView.setMaxProgress(59);
        // With this activity as listener, a timeout on the ring lands in onProgressComplete below.
        progressView.setListener(this);
        showWaitDialogRes(verifyMode ? R.string.bithd_recovery_seed_start_verify : R.string.bithd_recovery_progress_seed);
    }

    @Override
    public void onProgressComplete() {
        // A verify timeout offers a retry. A recovery timeout shows the seed failure with its
        // default text.
        if (verifyMode)
            showTimeoutDialog(R.string.bithd_verify_seed_input_timeout);
        else {
            dismissProgressDialog();
            showErrorRes(-1);
        }
    }

    // -1 selects the default failure message
    public final void showErrorRes(int errorRes) {
        // -1 becomes null, and showSeedFailure turns that into the default text.
        showSeedFailure(errorRes == -1 ? null : getString(errorRes));
    }

    public final void showSeedFailure(String message) {
        // The field dialog is only assigned by onBackPressed. Dismissing it keeps the exit prompt
        // from staying under this failure dialog, and the local below shadows the field.
        if (dialog != null) dialog.dismiss();
        if (Utils.isBlank(message))
            message = getString(R.string.bithd_recovery_seed_failed);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.confirmText(getResources().getString(R.string.register_on_chain_retry));
        builder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                AccountManagerActivity_.createIntentBuilder(RecoveryDeviceActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
                finish();
            }
        });
        // Retry reopens the session and sends the start command again.
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showWaitDialogRes(R.string.bithd_recovery_progress_seed);
                listenForCommandResult();
            }
        });

        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Confirming any wipe-error dialog runs startWipe again. Cancel returns to the account list.
     */
    public final void showWipeError(int message) {
        showConfirmMessage(getString(message));
    }

    public final void showConfirmMessage(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.confirmText(getResources().getString(R.string.ok));
        builder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                startWipe();
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                AccountManagerActivity_.createIntentBuilder(RecoveryDeviceActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
                finish();
            }
        });
        dialog.setCancelOnTouchOutside(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    public final void showRecoveryFailure(int errorRes) {
        if (dialog != null) dialog.dismiss();
        // -1 selects the generic account-failure text.
        if (errorRes == -1) errorRes = R.string.bithd_recovery_account_failed;
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(errorRes));
        builder.confirmText(getResources().getString(R.string.register_on_chain_retry));
        builder.cancelText(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                commandPresenter.closeSession();
                AccountManagerActivity_.createIntentBuilder(RecoveryDeviceActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
                finish();
            }
        });
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Retry arms the recovery timeout first. When it expires, onDeviceError(null)
                // brings this dialog back with its default text.
                deviceHelper.startRecoveryTimeout(new CircleProgressView.CompletionListener() {
                    @Override
                    public void onProgressComplete() {
                        callback.onDeviceError(null);
                    }
                });
                commandPresenter.openSession(new CommandPresenter.CommandCallback() {
                    @Override
                    public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                        switch (result) {
                            case SUCCESS:
                                // On a failed reopen the session is closed and this dialog is
                                // shown again.
                                recoveryPresenter.resetState();
                                break;
                            case FAILED:
                                deviceHelper.cancel();
                                commandPresenter.closeSession();
                                dismissProgressDialog();
                                showRecoveryFailure(-1);
                                break;
                        }
                    }
                });
            }
        });

        dialog.showDialog(getSupportFragmentManager());
    }

    public final void showTokenError() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(R.string.bithd_account_error_token));
        builder.confirmText(getResources().getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.
                setOnConfirm(new Runnable() {
            @Override
            public void run() {
                AccountManagerActivity_.createIntentBuilder(RecoveryDeviceActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
                finish();
                // The refresh event is posted after the account screen is started and this
                // activity finished.
                EventBus.getDefault().post(new RefreshEvent("refresh"));
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    public final void showTimeoutDialog(int messageRes) {
        // The null checks let this run even if it is reached before onViewsReady has set up the
        // presenter. Confirm always restarts with the verify wait text, whatever the mode.
        inputLocked = false;
        dismissProgressDialog();
        if (deviceHelper != null) deviceHelper.cancel();
        if (commandPresenter != null) commandPresenter.closeSession();

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(messageRes);
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        final ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                listenForCommandResult();
                progressView.stop();
                progressView.setMaxProgress(59);
                showWaitDialogRes(R.string.bithd_recovery_seed_start_verify);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        dialog.setCancelOnTouchOutside(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    public void listenForCommandResult() {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        // Twelve words is the default when no count was passed or picked.
                        BithdSupportWordCount wc = wordCount != null ? wordCount : BithdSupportWordCount.Twelve;
                        if (verifyMode) {
                            recoveryPresenter.startVerify(wc.value(), true);
                        } else {
                            recoveryPresenter.startRecovery(walletLabel, walletXpub, wc.value(), true);
                        }
                        break;
                    case FAILED:
                        showTimeoutDialog(R.string.bithd_verify_seed_unknown_error);
                        break;
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The session is closed when the activity is left. Verify mode exits at once, while recovery
        // asks first and keeps the prompt in the field so the failure dialogs can dismiss it.
        if (verifyMode) {
            if (commandPresenter != null) commandPresenter.closeSession();
            finish();
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(R.string.bithd_recovery_exit));
        builder.confirmText(getResources().getString(R.string.ok));
        builder.cancelText(getResources().getString(R.string.cancel));
        dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (commandPresenter != null) commandPresenter.closeSession();
                AccountManagerActivity_.createIntentBuilder(RecoveryDeviceActivity.this)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
                finish();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created here, before the @AfterViews setup, and released in onDestroy.
        deviceHelper = new ProgressController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deviceHelper.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is kept on only while the activity is visible, and the flag is cleared in
        // onStop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The request code is not checked. A RESULT_OK must carry data with a "pincode" extra.
            String pinCode = data.getStringExtra("pincode");
            recoveryPresenter.onPinEntered(pinCode, pendingMessage);
        } else {
            recoveryPresenter.onPinCancelled(pendingMessage);
        }
    }

    /**
     * Drives the wipe that precedes recovery onto the device.
     */
    public class WipeCommandCallback extends FeaturesCallback {

        @Override
        public void onButtonRequestDone() {
            super.onButtonRequestDone();
            progressView.reset();
            dismissProgressDialog();
            progressView.stop();
            // If the wipe times out, it is handled the same way as a reported wipe failure.
            deviceHelper.startWipeTimeout(new CircleProgressView.CompletionListener() {
                @Override
                public void onProgressComplete() {
                    WipeCommandCallback.this.onWipeFailed();
                }
            });
        }

        @Override
        public void onWipeFailed() {
            progressView.reset();
            dismissProgressDialog();
            progressView.stop();
            deviceHelper.cancel();

            showWipeError(R.string.bithd_account_error_wipe);
        }

        @Override
        public void onRecoverStart() {
            // The current local account, its stored name and its token are removed before recovery
            // starts on the wiped device.
            WalletManager manager = WalletManager.getInstance();
            manager.removeAccount(manager.getCurrentName());
            new AppPreferences_(AppContext.context).edit().accountName().remove().accountToken().remove().apply();
            progressView.reset();
            dismissProgressDialog();
            progressView.stop();
            deviceHelper.cancel();
            showWaitDialogRes(R.string.bithd_recovery_progress_seed);
            BithdSupportWordCount wc = wordCount != null ? wordCount : BithdSupportWordCount.Twelve;
            recoveryPresenter.recoverAfterWipe(walletLabel, walletXpub, wc.value(), true);
        }
    }
}
