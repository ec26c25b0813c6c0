package com.walletconnect;

import android.content.pm.PackageManager;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.melrofen.bithd.AccountManagerActivity_;
import com.melrofen.bithd.BithdSupportWordCount;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.model.event.RefreshEvent;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets up the device in stages: init, then account registration, then writing the returned token
 * back to the device. A seed error's retry reruns the whole session. An account error's retry
 * repeats only registration.
 */
@EActivity(R.layout.activity_bithd_setup)
public class SetupDeviceActivity extends BaseDialogActivity implements CircleProgressView.CompletionListener {

    @Extra
    public String label;

    @Extra
    public String language;
    public BithdPresenter presenter;

    @ViewById
    public TextView tipText;

    @ViewById(R.id.cpv_progress)
    public CircleProgressView vProgress;

    @ViewById(R.id.watch)
    public ImageView vTipImage;

    @Extra
    public BithdSupportWordCount wordCount;
    public ConfirmDialog dialog = null;
    /**
     * These two flags decide what onProgressComplete shows when the ring runs out. initSucceeded
     * is checked first, so once init has succeeded the account error shows even after
     * registration. The seed error shows only while neither flag is set.
     */
    public boolean initSucceeded = false;
    public boolean registered = false;
    public CommandPresenter commandPresenter = null;
    public ProgressController deviceConnection = null;
    /**
     * The device message that asked for the PIN. onActivityResult hands it back to the presenter
     * together with the PIN outcome.
     */
    public Message pendingMessage = null;

    public class DeviceCallback implements DeviceEventListener {
        public DeviceCallback() {
        }

        @Override
        public void onPassphraseRequest(TrezorMessage.PassphraseRequest passphraseRequest, Message message) {
        }

        @Override
        public void onPublicKey(TrezorMessage.PublicKey publicKey) {
        }

        @Override
        public void onSignFailure(TrezorMessage.Failure failure) {
        }

        @Override
        public void onSignMessageFailure(TrezorMessage.Failure failure) {
        }

        @Override
        public void onEthereumSignature(TrezorMessage.EthereumMessageSignature ethereumMessageSignature) {
        }

        @Override
        public void onMessage(Message message) {
        }

        @Override
        public void onTronSignature(TrezorMessage.TronSignature tronSignature) {
        }

        @Override
        public void onTronMessageSignature(TrezorMessage.TronMessageSignature tronMessageSignature) {
        }

        @Override
        public void onMessageSignature(TrezorMessage.MessageSignature messageSignature) {
        }

        @Override
        public void onWriteProgress(int i) {
            // Step 1 replaces the wait dialog. Later steps only update the tip text.
            if (i == 1) {
                SetupDeviceActivity.this.dismissProgressDialog();
            }
            String tip = String.format(SetupDeviceActivity.this.getResources().getString(R.string.bithd_setup_tip_write), Integer.valueOf(i));
            SetupDeviceActivity.this.tipText.setText(Html.fromHtml(tip));
            // The ring is restarted on every step, so each step gets its own full ring.
            SetupDeviceActivity.this.vProgress.reset();
        }

        @Override
        public void onEnsureProgress(int i) {
            String tip = String.format(SetupDeviceActivity.this.getResources().getString(R.string.bithd_setup_tip_ensure), Integer.valueOf(i));
            SetupDeviceActivity.this.tipText.setText(Html.fromHtml(tip));
            // Below step 12 the ring restarts for the next confirmation. From step 12 on it is
            // reset and left stopped.
            if (i < 12) {
                SetupDeviceActivity.this.vProgress.reset();
                return;
            }
            SetupDeviceActivity.this.vProgress.reset();
            SetupDeviceActivity.this.vProgress.stop();
        }

        @Override
        public void onDeviceReady() {
            SetupDeviceActivity.this.vProgress.reset();
            dismissProgressDialog();
            SetupDeviceActivity.this.vProgress.stop();
            // From here on, completion of the connection controller counts as an init failure with
            // no code.
            SetupDeviceActivity.this.deviceConnection.setCompletionListener(new CircleProgressView.CompletionListener() {
                @Override
                public void onProgressComplete() {
                    // A null failure leaves the message id at -1, which showAccountError replaces
                    // with bithd_setup_net_error.
                    DeviceCallback.this.onInitFailure(null);
                }
            });
        }

        @Override
        public void onInitFailure(TrezorMessage.Failure failure) {
            SetupDeviceActivity.this.deviceConnection.hide();
            SetupDeviceActivity.this.commandPresenter.closeSession();
            // -1 means no specific message, so the dialog uses its default. A cancelled PIN and a
            // cancelled action share one message. Any other code falls back to the default.
            int i = -1;
            if (failure != null) {
                TrezorType.FailureType code = failure.getCode();
                switch (code) {
                    case Failure_PinCancelled:
                    case Failure_ActionCancelled:
                        i = R.string.bithd_recovery_pin_cancel;
                        break;
                    case Failure_PinInvalid:
                        i = R.string.bithd_recovery_pin_error;
                        break;
                    default:
                        break;
                }
            }
            SetupDeviceActivity.this.showAccountError(i);
        }

        @Override
        public void onInitSuccess(TrezorMessage.Success success) {
            SetupDeviceActivity.this.initSucceeded = true;
            SetupDeviceActivity.this.vProgress.reset();
            SetupDeviceActivity.this.vProgress.stop();
            SetupDeviceActivity.this.showWaitDialogRes(R.string.bithd_init_progress_account);
        }

        @Override
        public void onAddressFailure(TrezorMessage.Failure failure) {
        }

        @Override
        public void onRegistered(final UserService.RegisterResult registerResult) {
            SetupDeviceActivity.this.deviceConnection.hide();
            SetupDeviceActivity.this.registered = true;
            SetupDeviceActivity.this.vProgress.reset();
            SetupDeviceActivity.this.vProgress.stop();
            // The token is written to the device over the session. The done dialog appears only
            // when that write succeeds; otherwise the retryable account error does.
            SetupDeviceActivity.this.commandPresenter.writeToken(registerResult.getToken().getBytes(), new CommandPresenter.CommandCallback() {
                @Override
                public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult commandResult) {
                    if (commandResult != CommandPresenter.CommandResult.SUCCESS) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SetupDeviceActivity.this.commandPresenter.closeSession();
                                SetupDeviceActivity.this.showAccountError(-1);
                            }
                        });
                        return;
                    }
                    SetupDeviceActivity.this.showSetupDone(registerResult.getToken());
                }
            });
        }

        @Override
        public void onApiError(ApiError apiError) {
            SetupDeviceActivity.this.deviceConnection.hide();
            SetupDeviceActivity.this.commandPresenter.closeSession();
            if (apiError == null) {
                SetupDeviceActivity.this.showAccountError(-1);
                return;
            }
            int code = apiError.getCode();
            // 10104 leads to the xpub dialog and 11601/11602 to the token dialog. Both end at the
            // account manager with no retry. Any other code gets the retryable account error.
            if (code == 10104) {
                SetupDeviceActivity.this.showXpubErrorDialog();
            } else if (code != 11601 && code != 11602) {
                SetupDeviceActivity.this.showAccountError(-1);
            } else {
                SetupDeviceActivity.this.showTokenErrorDialog();
            }
        }

        @Override
        public void onPinMatrixRequest(TrezorMessage.PinMatrixRequest pinMatrixRequest, Message message) {
            SetupDeviceActivity.this.pendingMessage = message;
            // The PIN screen's result arrives in onActivityResult, which pairs it with the message
            // saved above.
            BithdPinCodeActivity_.builderForContext(SetupDeviceActivity.this).setPinMatrixRequestType(pinMatrixRequest.getType()).startForResult(1);
        }

        @Override
        public void onFailure(TrezorMessage.Failure failure) {
            SetupDeviceActivity.this.vProgress.reset();
            SetupDeviceActivity.this.vProgress.stop();
            SetupDeviceActivity.this.dismissProgressDialog();
            SetupDeviceActivity.this.commandPresenter.closeSession();
            int i = -1;
            if (failure != null) {
                TrezorType.FailureType code = failure.getCode();
                switch (code) {
                    case Failure_PinCancelled:
                    case Failure_ActionCancelled:
                        i = R.string.bithd_recovery_pin_cancel;
                        break;
                    case Failure_PinInvalid:
                        i = R.string.bithd_recovery_pin_error;
                        break;
                    default:
                        break;
                }
            }
            // Same code mapping as onInitFailure, but this path shows the seed error, whose retry
            // restarts the whole session.
            SetupDeviceActivity.this.showSeedError(i);
        }
    }

    @Click
    public void onBackClicked() {
        onBackPressed();
    }

    public void sendCommand() {
        this.commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult commandResult) {
                switch (commandResult) {
                    case SUCCESS:
                        // Below API 29, READ_PHONE_STATE is requested first; a check result of 0
                        // means granted. In that case init continues from
                        // onRequestPermissionsResult under request code 7 rather than here.
                        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(SetupDeviceActivity.this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                            SetupDeviceActivity.this.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 7);
                            break;
                        }
                        startDeviceInit();
                        break;
                    case FAILED:
                        dismissProgressDialog();
                        commandPresenter.closeSession();
                        showSeedError(-1);
                        break;
                    // Results other than SUCCESS and FAILED are ignored.
                    default:
                        break;
                }
            }
        });
    }

    public final void startDeviceInit() {
        BithdPresenter bithdPresenter = this.presenter;
        if (bithdPresenter == null) {
            return;
        }
        // value() is called on wordCount, so that extra must be set. A null presenter makes this a
        // no-op.
        bithdPresenter.startInit(this.label, this.language, this.wordCount.value());
    }

    @AfterExtras
    public void initFromExtras() {
        // Runs once extras are injected, so label, language and wordCount are available. The first
        // session is opened immediately.
        this.presenter = new BithdPresenter(new DeviceCallback());
        this.commandPresenter = new CommandPresenter();
        sendCommand();
    }

    @AfterViews
    public void setupViews() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.gray_bg));
        this.vProgress.setMaxProgress(59);
        // This activity is the ring's completion listener (see onProgressComplete). The ring stays
        // stopped until a device callback restarts it.
        this.vProgress.setListener(this);
        this.vProgress.stop();
        boolean isRazorDevice = BleConnectionManager.getInstance().isRazorDevice();
        int tipImageRes;
        // Only zh_CN and zh_TW have their own tip images; every other language code uses the
        // English one. Each has a separate Razor variant.
        if (getString(R.string.localization_language_code).equals("zh_CN")) {
            ImageView tipImage = this.vTipImage;
            if (isRazorDevice) {
                tipImageRes = R.drawable.icon_razor_confirm_tip_cn;
            } else {
                tipImageRes = R.drawable.icon_bithd_confirm_tip_cn;
            }
            tipImage.setImageResource(tipImageRes);
        } else if (getString(R.string.localization_language_code).equals("zh_TW")) {
            ImageView tipImage = this.vTipImage;
            if (isRazorDevice) {
                tipImageRes = R.drawable.icon_razor_confirm_tip_tw;
            } else {
                tipImageRes = R.drawable.icon_bithd_confirm_tip_tw;
            }
            tipImage.setImageResource(tipImageRes);
        } else {
            ImageView tipImage = this.vTipImage;
            if (isRazorDevice) {
                tipImageRes = R.drawable.icon_razor_confirm_tip_en;
            } else {
                tipImageRes = R.drawable.icon_bithd_confirm_tip_en;
            }
            tipImage.setImageResource(tipImageRes);
        }
    }

    /**
     * Retry shows the wait dialog and reruns sendCommand on a new session. Cancel closes the
     * session and returns to the account manager.
     */
    public final void showSeedError(int i) {
        dismissProgressDialog();
        this.vProgress.reset();
        this.vProgress.stop();
        // Dismisses the exit confirmation from onBackPressed, if one was created, so the two
        // dialogs do not stack.
        ConfirmDialog confirmDialog = this.dialog;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (i == -1) {
            i = R.string.bithd_setup_dialog_retry_info;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(i));
        builder.setPositiveButton(getResources().getString(R.string.register_on_chain_retry));
        builder.setNegativeButton(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setNegativeListener(new Runnable() {
            @Override
            public void run() {
                SetupDeviceActivity.this.commandPresenter.closeSession();
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. An existing account manager instance
                // is brought forward and the activities above it are cleared.
                AccountManagerActivity_.createIntentBuilder(SetupDeviceActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                SetupDeviceActivity.this.finish();
            }
        });
        dialog.setPositiveListener(new Runnable() {
            @Override
            public void run() {
                SetupDeviceActivity.this.showWaitDialogRes(R.string.bithd_init_progress_seed);
                SetupDeviceActivity.this.sendCommand();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    public final void showTokenErrorDialog() {
        this.vProgress.reset();
        this.vProgress.stop();
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.bithd_init_alert_invalidbitpietoke);
        builder.setPositiveButton(getResources().getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setPositiveListener(new Runnable() {
            @Override
            public void run() {
                AccountManagerActivity_.createIntentBuilder(SetupDeviceActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                SetupDeviceActivity.this.finish();
                // Subscribers receive the refresh event after this screen has been told to finish.
                EventBus.getDefault().post(new RefreshEvent("refresh"));
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Retry opens a new session and repeats only account registration, not the device init.
     */
    public final void showAccountError(int i) {
        this.vProgress.reset();
        this.vProgress.stop();
        dismissProgressDialog();
        if (i == -1) {
            i = R.string.bithd_setup_net_error;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(i));
        builder.setPositiveButton(getResources().getString(R.string.register_on_chain_retry));
        builder.setNegativeButton(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setNegativeListener(new Runnable() {
            @Override
            public void run() {
                SetupDeviceActivity.this.commandPresenter.closeSession();
                AccountManagerActivity_.createIntentBuilder(SetupDeviceActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                SetupDeviceActivity.this.finish();
            }
        });
        dialog.setPositiveListener(new Runnable() {
            @Override
            public void run() {
                SetupDeviceActivity.this.showWaitDialogRes(R.string.bithd_init_progress_account);
                SetupDeviceActivity.this.commandPresenter.openSession(new CommandPresenter.CommandCallback() {
                    @Override
                    public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult commandResult) {
                        switch (commandResult) {
                            case SUCCESS:
                                SetupDeviceActivity.this.presenter.registerAccount();
                                break;
                            case FAILED:
                                commandPresenter.closeSession();
                                showAccountError(-1);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    public final void showSetupDone(final String token) {
        // Posted to the UI thread, so this can be called from the session callback in onRegistered
        // whichever thread delivers it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SetupDeviceActivity.this.dismissProgressDialog();
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(SetupDeviceActivity.this.getResources().getString(R.string.bithd_setup_done));
                builder.setPositiveButton(SetupDeviceActivity.this.getResources().getString(R.string.ok));
                ConfirmDialog dialog = builder.build();
                dialog.setPositiveListener(new Runnable() {
                    @Override
                    public void run() {
                        // The account manager receives the token, label, language and xpub, with
                        // the result and register flags set to true.
                        SetupDeviceActivity.this.commandPresenter.closeSession();
                        AccountManagerActivity_.createIntentBuilder(SetupDeviceActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).extra("Extra_result", true).extra("Extra_token", token).extra("Extra_label", SetupDeviceActivity.this.label).extra("Extra_language", SetupDeviceActivity.this.language).extra("Extra_xpub", SetupDeviceActivity.this.presenter.getXpub()).extra("Extra_IS_REGISTER", true).start();
                    }
                });
                dialog.show(SetupDeviceActivity.this.getSupportFragmentManager());
            }
        });
    }

    public final void showXpubErrorDialog() {
        dismissProgressDialog();
        this.vProgress.reset();
        this.vProgress.stop();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.bithd_init_alert_xpub);
        builder.setPositiveButton(getResources().getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setPositiveListener(new Runnable() {
            @Override
            public void run() {
                AccountManagerActivity_.createIntentBuilder(SetupDeviceActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                SetupDeviceActivity.this.finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Runs when the progress ring completes. It stops the ring, closes the session and hides the
     * controller before choosing a dialog. When registered is set and initSucceeded is not, no
     * dialog appears.
     */
    @Override
    public void onProgressComplete() {
        this.vProgress.stop();
        this.commandPresenter.closeSession();
        dismissProgressDialog();
        this.deviceConnection.hide();
        if (this.initSucceeded) {
            showAccountError(-1);
        } else if (!this.registered) {
            showSeedError(-1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result, including backing out of the PIN screen, is
        // reported as a cancelled PIN.
        if (resultCode == RESULT_OK) {
            this.presenter.onPinEntered(data.getStringExtra("pincode"), this.pendingMessage);
        } else {
            this.presenter.onPinCancelled(this.pendingMessage);
        }
    }

    @Override
    public void onBackPressed() {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getResources().getString(R.string.bithd_setup_dialog_exit_info));
        builder.setPositiveButton(getResources().getString(R.string.ok));
        builder.setNegativeButton(getResources().getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        // Kept in a field so showSeedError can dismiss it. Cancel only closes the dialog. OK
        // resets the BLE helper before leaving.
        this.dialog = dialog;
        dialog.setPositiveListener(new Runnable() {
            @Override
            public void run() {
                HardwareWalletChecker.disconnect();
                AccountManagerActivity_.createIntentBuilder(SetupDeviceActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                SetupDeviceActivity.this.finish();
            }
        });
        this.dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wait dialog shows until the first session result. deviceConnection must exist before
        // device callbacks use it, and onDestroy releases it.
        showWaitDialogRes(R.string.bithd_init_progress_seed);
        this.deviceConnection = new ProgressController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.deviceConnection.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 7 comes from sendCommand. Init continues as soon as the permission request
        // returns.
        if (requestCode == 7) {
            startDeviceInit();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It is set while the screen is
        // visible and cleared in onStop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
