/*
 * Lets the user rename the current wallet account on a connected device and stores the new label
 * locally once the device confirms it. setupViews fills the field from WalletManager's current
 * account. onSaveClicked opens a session through CommandPresenter and, when it succeeds, asks
 * deviceController to change the label. deviceController reports back through the shared callback
 * field: a PIN request opens the PIN screen, and onActivityResult returns the answer with the
 * saved pending message. Confirmation, success and failure drive the loading dialog, the timeout
 * progress and the result dialogs.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bithd_change_label)
public class ChangeLabelActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public EditText inputField;
    public CommandPresenter commandPresenter;
    public TrezorSession deviceController;
    /**
     * PIN-request message kept from onPinRequest until onActivityResult answers it with sendPin or
     * cancelPin.
     */
    public Message pendingMessage;
    public WalletAccount currentLabel;
    /**
     * Label sent to the device; it is copied into currentLabel only in onSuccess, so the stored
     * account changes only after the device accepts it.
     */
    public String pendingLabel;
    public LoadingDialog progressDialog;
    public ProgressController progressHelper;
    public WalletManager session = WalletManager.getInstance();
    /**
     * Created with the instance, so it already exists when onCreate passes it to the device
     * controller.
     */
    public FeaturesCallback callback = new FeaturesCallback() {
        @Override
        public void onAwaitConfirmation() {
            // While the device waits for confirmation, the loading dialog is replaced by a timed
            // progress. If that timer completes, the change counts as failed with a null failure,
            // which shows the generic failure message.
            if (ChangeLabelActivity.this.progressDialog != null && ChangeLabelActivity.this.progressDialog.isAdded()) {
                ChangeLabelActivity.this.progressDialog.dismiss();
            }
            ChangeLabelActivity.this.progressHelper.startTimeout(new CircleProgressView.CompletionListener() {
                @Override
                public void onProgressComplete() {
                    ChangeLabelActivity.this.callback.onFailure(null);
                }
            });
        }

        @Override
        public void onSuccess() {
            ChangeLabelActivity.this.commandPresenter.closeSession();
            ChangeLabelActivity.this.progressHelper.hide();
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(ChangeLabelActivity.this.getString(R.string.bithd_setting_changelabel_success));
            builder.setConfirmText(ChangeLabelActivity.this.getResources().getString(R.string.ok));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    ChangeLabelActivity.this.finish();
                }
            });
            dialog.show(ChangeLabelActivity.this.getSupportFragmentManager());
            // The local label is updated and saved here, after the success dialog is shown;
            // confirming that dialog finishes the activity.
            ChangeLabelActivity.this.currentLabel.setLabel(ChangeLabelActivity.this.pendingLabel);
            ChangeLabelActivity.this.session.saveAccount(ChangeLabelActivity.this.currentLabel);
        }

        @Override
        public void onPinRequest(TrezorMessage.PinMatrixRequest pinMatrixRequest, Message message) {
            ChangeLabelActivity.this.pendingMessage = message;
            // Request code 1 is the value onActivityResult checks to route the entered PIN back.
            BithdPinCodeActivity_.builderForContext(ChangeLabelActivity.this).startForResult(1);
        }

        @Override
        public void onFailure(TrezorMessage.Failure failure) {
            if (ChangeLabelActivity.this.progressDialog != null && ChangeLabelActivity.this.progressDialog.isAdded()) {
                ChangeLabelActivity.this.progressDialog.dismiss();
            }
            ChangeLabelActivity.this.commandPresenter.closeSession();
            ChangeLabelActivity.this.progressHelper.hide();
            // Default message for a null failure (timeout or failed session) and for any code
            // other than the two PIN cases below.
            int messageId = R.string.bithd_setting_changelabel_failed;
            if (failure != null) {
                switch (failure.getCode()) {
                    case Failure_PinCancelled:
                        messageId = R.string.bithd_setting_changelabel_cancel;
                        break;
                    case Failure_PinInvalid:
                        messageId = R.string.bithd_setting_changelabel_pin_error;
                        break;
                    default:
                        break;
                }
            }
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(ChangeLabelActivity.this.getString(messageId));
            builder.setConfirmText(ChangeLabelActivity.this.getResources().getString(R.string.ok));
            builder.build().show(ChangeLabelActivity.this.getSupportFragmentManager());
        }
    };

    @Click
    public void clearInput() {
        this.inputField.setText("");
    }

    @Click
    public void onSaveClicked() {
        final String label = this.inputField.getText().toString();
        // An empty entry, or one equal to the current label, does nothing: saving an unchanged
        // name sends no command and shows no dialog.
        if (!TextUtils.isEmpty(label) && !label.equals(this.currentLabel.getLabel())) {
            LoadingDialog dialog = LoadingDialogBuilder.builder().build();
            this.progressDialog = dialog;
            dialog.show(getSupportFragmentManager());
            this.pendingLabel = label;
            if (!TextUtils.isEmpty(label)) {
                this.commandPresenter.openSession(new CommandPresenter.CommandCallback() {
                    @Override
                    public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult commandResult) {
                        // Only SUCCESS sends the label. FAILED goes to the shared failure path,
                        // which closes the session and shows the failure dialog.
                        switch (commandResult) {
                            case SUCCESS:
                                ChangeLabelActivity.this.deviceController.changeLabel(label);
                                break;
                            case FAILED:
                                ChangeLabelActivity.this.callback.onFailure(null);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    @AfterViews
    public void setupViews() {
        setSupportActionBar(this.toolbar);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeLabelActivity.this.onBackPressed();
            }
        });
        WalletAccount currentAccount = this.session.getCurrentAccount();
        this.currentLabel = currentAccount;
        this.inputField.setText(currentAccount.getLabel());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_OK, such as backing out of the PIN screen, cancels the
        // pending PIN request on the device instead of sending a PIN.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String pinCode = intent.getStringExtra("pincode");
                this.deviceController.sendPin(pinCode, this.pendingMessage);
            } else {
                this.deviceController.cancelPin(this.pendingMessage);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three are built before any click or device callback can use them; the device
        // controller reports through the callback field.
        this.commandPresenter = new CommandPresenter();
        this.deviceController = new TrezorSession(this.callback);
        this.progressHelper = new ProgressController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog still open at destruction and hides the timeout progress, so
        // neither outlives the activity.
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressHelper.hide();
    }
}
