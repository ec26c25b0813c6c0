package com.melrofen.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseActivity;
import com.walletconnect.BiometricFlow;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.PinStore;

/**
 * The unlock screen that gates signing and key export (opened by ActivityResultHelper): returns
 * RESULT_OK once the entered PIN matches the stored one. A wrong PIN clears the input for another
 * try; leaving the screen returns RESULT_CANCELED. As the app lock (EXTRA_LOCK) it is left only by the PIN: back
 * puts the app behind. With biometrics on, the fingerprint prompt comes first: an accepted finger passes the gate,
 * and "use password" (or a dismissed prompt) leaves the PIN entry.
 */
public class PinCodeActivity extends BaseActivity implements PinCodeEnterView.PinCodeListener {
    public static final String EXTRA_LOCK = "lock";
    public PinCodeEnterView pinView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a PIN there is nothing to check the entry against.
        if (!PinStore.hasPin()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        setContentView(R.layout.activity_pin_code_setting);
        findViewById(R.id.tb).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        pinView = (PinCodeEnterView) findViewById(R.id.pv);
        pinView.setListener(this);
        pinView.setType(PinCodeEnterView.Type.unlock);
        pinView.setMessage(R.string.pin_code_setting_change_old_msg);
        setResult(RESULT_CANCELED);
        if (new AppPreferences_(this).fingerprintEnabled().getOr(false)) {
            BiometricFlow.create(this, false).authenticate(new BiometricFlow.Callback() {
                @Override
                public void onSuccess() {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onFallback() {
                }

                @Override
                public void onNegativeButtonClicked() {
                }
            });
        }
    }

    @Override
    public void onPause() {
        if (pinView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(pinView.getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(EXTRA_LOCK, false)) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPinEntered(String pin) {
        if (pin == null || pin.length() == 0) {
            return;
        }
        if (PinStore.check(pin)) {
            setResult(RESULT_OK);
            finish();
        } else {
            pinView.showWrongPin();
        }
    }

    @Override
    public void onForgotPin() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.pin_code_forget_init_des);
        builder.positiveText(getString(R.string.ok));
        builder.negativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // The recovery screen (RecoverOtherSeedActivity_, operation InitPinCodeVerify) is
                // named by string so this gate does not wait on that screen's build.
                try {
                    Class op = Class.forName("com.melrofen.activity.RecoverOtherSeedActivity$Operation");
                    startActivity(new Intent().setClassName(PinCodeActivity.this, "com.melrofen.activity.RecoverOtherSeedActivity_")
                            .putExtra("operation", (java.io.Serializable) Enum.valueOf(op, "InitPinCodeVerify")));
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
