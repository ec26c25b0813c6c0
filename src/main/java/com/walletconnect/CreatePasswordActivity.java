/*
 * Screen for creating a password entry from a scope, username, password and optional note; the
 * password can also come from RandomPasswordDialog. Submit checks the first three fields and runs
 * sendCreateCommand on a background thread, which fetches an index from PasswordService, opens a
 * command session and, on success, asks passwordPresenter to encrypt the password under that
 * index. Results come back through the shared callback. A PIN request opens the PIN screen and
 * parks the device message in pendingMessage until onActivityResult answers or cancels it. A
 * signature result uploads cipher, iv and hmac through createPassword, and failures close the
 * session and show a toast.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.api.service.PasswordService;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_create_password)
public class CreatePasswordActivity extends BaseDialogActivity implements RandomPasswordDialog.Listener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_scope)
    public AutoCompleteTextView scopeEdit;
    @ViewById(R.id.et_username)
    public EditText usernameEdit;
    @ViewById(R.id.et_password)
    public EditText passwordEdit;
    @ViewById(R.id.et_note)
    public EditText noteEdit;


    /**
     * Suggestion adapter for scopeEdit, created in initViews with an empty list.
     */
    public ArrayAdapter<String> scopeAdapter;
    /**
     * Built in initViews with callback; every encryption outcome it produces arrives through that
     * callback.
     */
    public TrezorCipherSession passwordPresenter;
    public CommandPresenter commandPresenter;
    /**
     * Replaced each time showProgressDialog runs on the UI thread, so dismissProgress closes only
     * the most recent dialog.
     */
    public LoadingDialog progressDialog10;

    /**
     * Passed to startForResult when onPinMatrixRequest opens the PIN screen.
     */
    public int requestCode = 18;
    /**
     * Device message held from onPinMatrixRequest until onActivityResult hands it back with the
     * PIN or the cancellation.
     */
    public Message pendingMessage;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        scopeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the full current scope text to onScopeChanged.
                CreatePasswordActivity.this.onScopeChanged(s.toString());
            }
        });


        scopeAdapter = new ScopeAdapter(this, R.layout.spinner_item_dropdown, new ArrayList<String>());
        scopeEdit.setAdapter(scopeAdapter);
        scopeEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // callback is an instance field initialiser and has already run at construction, so it is
        // non-null by the time this @AfterViews method runs.
        passwordPresenter = new TrezorCipherSession(callback);

        commandPresenter = new CommandPresenter();
    }

    public void onScopeChanged(String scope) {

    }

    @Override
    public void onPasswordGenerated(String s) {
        // Receives the generated password from RandomPasswordDialog through the listener set in
        // onGenerateClick.
        passwordEdit.setText(s);
    }

    @Click(R.id.tv_generate)
    public void onGenerateClick() {
        RandomPasswordDialog dialog = RandomPasswordDialogBuilder.create()
                .build();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "random");
    }

    @Click(R.id.tv_submit)
    public void onSubmitClick() {
        String scope = scopeEdit.getText().toString();
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Fields are checked in order scope, username, password; the first empty one gets a toast
        // and nothing is sent, while the note may be empty.
        if (TextUtils.isEmpty(scope)) {
            ToastUtils.showToast(this, R.string.bithd_password_drop_scope_error);
            return;
        }

        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(this, R.string.bithd_password_drop_uname_error);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, R.string.bithd_password_drop_password_error);
            return;
        }

        // sendCreateCommand is @Background, so it returns at once and the loading dialog opens
        // while the request runs; -1 means no message text.
        sendCreateCommand();
        showProgressDialog(-1);
    }

    @Background
    public void sendCreateCommand() {
        PasswordService service = ApiClient2.getService(PasswordService.class);
        // A blocking call, run here off the main thread; the index is held final so the session
        // callback below can use it.
        final PasswordService.Index passwordIndex = service.getIndex();
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        String password = passwordEdit.getText().toString();
                        // The outcome arrives later through callback.onSignatureResult, or through
                        // onPinMatrixRequest when the device first asks for a PIN.
                        passwordPresenter.encryptMessage(password, passwordIndex.index);
                        break;
                    case FAILED:
                        // Passing null sends the session failure down the same path as device
                        // errors, which shows the generic encryption error toast.
                        callback.onOperationFailure(null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Background
    public void createPassword(String cipher, String iv, String hmac, int index) {
        PasswordService service = ApiClient2.getService(PasswordService.class);
        String scope = scopeEdit.getText().toString();
        String username = usernameEdit.getText().toString();
        String note = noteEdit.getText().toString();
        // The encrypted fields go in the order iv, hmac, cipher, unlike this method's parameter
        // order.
        PasswordService.CreateResult result = service.createPassword("", scope, username,
                index, note, iv, hmac, cipher);
        onCreateResult(result);
    }

    public void onCreateResult(PasswordService.CreateResult result) {
        // Shows the save-complete dialog for whatever result is passed in.
        showSaveComplete();
    }

    public void showSaveComplete() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getResources().getString(R.string.bithd_password_alert_save_complete));
        builder.setPositiveButton(getResources().getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Confirming reports RESULT_OK to the calling activity and closes this screen.
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The PIN screen returns the entered PIN under the "pincode" extra; any other result code
        // cancels the pending PIN request instead.
        if (resultCode == Activity.RESULT_OK) {
            String pin = data.getStringExtra("pincode");
            passwordPresenter.sendPin(pin, pendingMessage);
        } else {
            passwordPresenter.cancelPin(pendingMessage);
        }
    }

    public TrezorCallback callback = new TrezorCallback() {
        @Override
        public void onMessage(String message) {
            // This handler and onDeviceFailure only close the command session; they leave the
            // loading dialog open.
            commandPresenter.closeSession();
        }

        @Override
        public void onDeviceFailure(TrezorMessage.Failure failure) {
            commandPresenter.closeSession();
        }

        @Override
        public void onOperationFailure(final TrezorMessage.Failure error) {
            // Closes the session and loading dialog, then picks the toast: a null error, as from a
            // failed session open, gives the generic encryption error, while PinInvalid and
            // PinCancelled get their own messages.
            commandPresenter.closeSession();
            dismissProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int resId = R.string.bithd_password_alert_encrpy_error;
                    if (error != null) {
                        TrezorType.FailureType type = error.getCode();
                        switch (type) {
                            case Failure_PinInvalid:
                                resId = R.string.bithd_password_alert_encrpy_pinerror;
                                break;
                            case Failure_PinCancelled:
                                resId = R.string.bithd_password_alert_encrpy_cancel;
                                break;
                            default:
                                break;
                        }
                    }
                    ToastUtils.showToast(CreatePasswordActivity.this, resId);
                }
            });
        }

        // As the call below shows, cipher, iv and hmac are passed on to
        // createPassword.
        @Override
        public void onSignatureResult(String cipher, String iv, String hmac, int index) {
            // The session closes before the upload starts; createPassword is @Background, so this
            // returns at once.
            commandPresenter.closeSession();
            createPassword(cipher, iv, hmac, index);
        }

        @Override
        public void onPinMatrixRequest(TrezorMessage.PinMatrixRequest request, Message message) {
            // Stored so onActivityResult can answer this exact message when the PIN screen
            // returns.
            pendingMessage = message;
            BithdPinCodeActivity_.builderForContext(CreatePasswordActivity.this)
                    .setPinMatrixRequestType(request.getType())
                    .startForResult(requestCode);
        }

        @Override
        public void onFailure(TrezorMessage.Failure failure) {

        }

        @Override
        public void onFailureRetry(TrezorMessage.Failure failure) {

        }

        @Override
        public void onMessage(Message message) {

        }

        @Override
        public void onPassphraseRequest(TrezorMessage.PassphraseRequest request, Message message) {

        }

        @Override
        public void onPublicKey(TrezorMessage.PublicKey publicKey) {

        }

        @Override
        public void onMessageSigned(TrezorMessage.MessageSignature signature) {

        }

        @Override
        public void onEthereumMessageSigned(TrezorMessage.EthereumMessageSignature signature) {

        }

        @Override
        public void onTronMessageSigned(TrezorMessage.TronMessageSignature signature) {

        }

        @Override
        public void onTronSigned(TrezorMessage.TronSignature signature) {

        }

        @Override
        public void onFailureNotified(TrezorMessage.Failure failure) {

        }

        @Override
        public void onFinished() {

        }
    };

    public void showProgressDialog(final int messageResId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog10 = LoadingDialogBuilder.builder().build();
                // -1 means no message; any other value is read as a string resource id.
                if (messageResId != -1) {
                    progressDialog10.setMessage(getResources().getString(messageResId));
                }
                progressDialog10.show(getSupportFragmentManager());
            }
        });
    }

    public void dismissProgress() {
        // Does nothing if no dialog has been shown yet.
        if (progressDialog10 != null) {
            progressDialog10.dismiss();
        }
    }
}
