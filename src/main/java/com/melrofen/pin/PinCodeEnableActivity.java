/*
 * Sets a new PIN by asking for it twice through PinCodeEnterView, and onPinEntered uses firstPin
 * to tell the first entry from the repeat. On a match it saves the PIN and resets the biometric
 * preference. If BiometricFlow reports that biometrics are available, it offers to enable them
 * before returning RESULT_OK through gotoNext. A mismatch starts over at the first entry. A notice
 * dialog appears at creation while the showPinCodeNotice preference is true.
 */
package com.melrofen.pin;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.util.Utils;
import com.walletconnect.SwipeRightActivity;
import com.walletconnect.ToastUtils;
import com.walletconnect.PinStore;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.BiometricFlow;

public class PinCodeEnableActivity extends SwipeRightActivity implements PinCodeEnterView.PinCodeListener {
    public Toolbar toolbar;
    public PinCodeEnterView pinView;
    public TextView titleText;

    /**
     * Null until the first entry completes; once set, the next entry is compared against it.
     */
    public String firstPin;
    public AppPreferences_ preferences = new AppPreferences_(MelrofenApplication_.getInstance());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code_setting);
        onNewIntent(this.getIntent());

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));

        initViews();
        // Shown only while the preference is true (false when unset). Confirm and cancel both
        // clear it, so the notice does not come back on later visits.
        if (preferences.showPinCodeNotice().getOr(false)) {
            // One-time notice on this screen.
            ConfirmDialog dialog = ConfirmDialogBuilder.builder().messageRes(R.string.pin_code_setting_notice).build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    preferences.edit().showPinCodeNotice().put(false).apply();
                }
            });
            dialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    preferences.edit().showPinCodeNotice().put(false).apply();
                }
            });
            dialog.show(getSupportFragmentManager());
        }
    }

    public final void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setVisibility(View.INVISIBLE);
        pinView = (PinCodeEnterView) findViewById(R.id.pv);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setVisibility(View.GONE);
        pinView.setListener(this);
        pinView.setType(PinCodeEnterView.Type.setting);
        // Focus and keyboard are requested 100 ms after the views are set up.
        pinView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pinView.getEditText().requestFocus();
                requestInput();
            }
        }, 100);
        pinView.setMessage(R.string.pin_code_setting_open_msg);
        pinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInput();
            }
        });
    }

    /**
     * The keyboard is requested each time the screen starts, and onPause hides it, so returning to
     * the screen reopens it.
     */
    @Override
    public void onStart() {
        requestInput();
        super.onStart();
    }

    @Override
    public void onPause() {
        hideInput();
        super.onPause();
    }

    public final void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(pinView.getWindowToken(), 0);
    }

    public final void requestInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(pinView.getEditText(), InputMethodManager.SHOW_FORCED);
    }

    /**
     * Every successful path ends here with RESULT_OK, finish and the slide-out transition.
     */
    public final void gotoNext() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onPinEntered(String pin) {
        if (pin == null || pin.length() == 0) {
            return;
        }

        // First entry: it is stored, fresh dots slide in, and the settingAgain type hides the
        // setup reminder.
        if (firstPin == null) {
            firstPin = pin;
            pinView.slideToNewDots();
            pinView.setMessage(R.string.pin_code_setting_open_repeat_msg);
            pinView.setType(PinCodeEnterView.Type.settingAgain);
        } else {
            if (Utils.isEqual(firstPin.toString(), pin.toString())) {
                hideInput();
                PinStore.save(pin);
                // Reset on every new PIN; only a successful biometric authentication below sets it
                // back to true.
                preferences.edit().fingerprintEnabled().put(false).apply();
                final BiometricFlow biometricFlow = BiometricFlow.create(PinCodeEnableActivity.this);
                // The dialog cannot be dismissed, so the user has to choose. Every outcome
                // (success, fallback, negative button, dismiss or cancel) ends in gotoNext, and
                // only onSuccess records the preference.
                if (biometricFlow.isAvailable()) {
                    final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.messageRes(R.string.me_wallet_setting_biometrics_open_alert);
                    builder.setNegativeButton(getString(R.string.cancel));
                    builder.setPositiveButton(getString(R.string.ok));
                    final ConfirmDialog confirmDialog = builder.build();
                    confirmDialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            biometricFlow.authenticate(new BiometricFlow.Callback() {
                                @Override
                                public void onSuccess() {
                                    preferences.edit().fingerprintEnabled().put(true).apply();
                                    gotoNext();
                                }

                                @Override
                                public void onFallback() {
                                    gotoNext();
                                }

                                @Override
                                public void onNegativeButtonClicked() {
                                    gotoNext();
                                }

                                @Override
                                public void onDismiss() {
                                    gotoNext();
                                }
                            });
                        }
                    });
                    confirmDialog.setOnCancel(new Runnable() {
                        @Override
                        public void run() {
                            gotoNext();
                        }
                    });
                    confirmDialog.setDismissible(false);
                    confirmDialog.show(getSupportFragmentManager());
                } else {
                    gotoNext();
                }
            } else {
                // Example: 1234 then 4321 brings back the first prompt, shakes the dots, clears
                // the input and resets firstPin, so the next entry starts over.
                ToastUtils.show(PinCodeEnableActivity.this, R.string.pin_code_setting_open_repeat_wrong);
                pinView.setMessage(R.string.pin_code_setting_open_msg);
                pinView.showWrongPin();
                firstPin = null;
            }
        }
    }

    /**
     * Left empty; the setting and settingAgain types used on this screen both hide the forgot-PIN
     * link.
     */
    @Override
    public void onForgotPin() {

    }
}
