/*
 * Runs the two-stage PIN change flow on top of PinCodeEnterView. The user first enters the current
 * PIN, which PinStore.check verifies, and then types a new PIN twice. onPinEntered handles every
 * completed entry and picks the stage from newPinPhase and firstPin, so those two fields together
 * hold the flow's state. When the IS_VERIYF_SEED_INIT_PIN_CDDE extra is true, the old-PIN step is
 * skipped and the flow starts at the new PIN. The options sheet can pick another PinCodeType, and
 * that choice is written to preferences only after both new entries match.
 */
package com.melrofen.pin;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.RecoverOtherSeedActivity;
import com.melrofen.activity.RecoverOtherSeedActivity_;
import com.melrofen.model.PinCodeType;
import com.melrofen.util.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.SwipeRightActivity;
import com.walletconnect.ToastUtils;
import com.walletconnect.PinStore;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.StatusBarUtils;
import androidx.appcompat.app.AlertDialog;
import com.walletconnect.ActionSheetBuilder;
import com.walletconnect.ActionSheetDialog;

public class PinCodeChangeActivity extends SwipeRightActivity implements PinCodeEnterView.PinCodeListener {
    /**
     * Intent extra key; a true boolean under it sets verifyInit, which starts the screen at the
     * new-PIN stage.
     */
    public static final String IS_VERIYF_SEED_INIT_PIN_CDDE = "IS_VERIYF_SEED_INIT_PIN_CDDE";
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public PinCodeEnterView pinView;

    public Button optionsButton;

    /**
     * First entry of the new PIN; null means the next entry is the first one, non-null means the
     * next entry must repeat it.
     */
    public CharSequence firstPin;
    /**
     * False while the old PIN is still being checked; it becomes true once the old PIN passes or
     * when verifyInit is set.
     */
    public boolean newPinPhase = false;
    /**
     * Type picked in the options sheet; while null, saving leaves the stored type untouched and
     * the sheet falls back to the stored preference.
     */
    public PinCodeType currentPinType;

    public AppPreferences_ preferences = new AppPreferences_(MelrofenApplication_.getInstance());
    public boolean verifyInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code_setting);
        Intent intent = getIntent();
        onNewIntent(intent);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
        // verifyInit must be read before afterViews, because afterViews checks it to skip the
        // old-PIN stage.
        if (null != intent && intent.hasExtra(IS_VERIYF_SEED_INIT_PIN_CDDE)) {
            verifyInit = intent.getBooleanExtra(IS_VERIYF_SEED_INIT_PIN_CDDE, false);
        }
        afterViews();
    }

    /**
     * Uses pinView's window token, so it works only after afterViews has assigned pinView.
     */
    public final void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(pinView.getWindowToken(), 0);
    }

    public final void afterViews() {
        appBar = (AppBarLayout) findViewById(R.id.abl);
        toolbar = (Toolbar) findViewById(R.id.tb);
        optionsButton = (Button) findViewById(R.id.btn_pin_code_options);
        appBar.setVisibility(View.VISIBLE);
        // The toolbar is installed as the action bar only when the layout provides one.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }

        pinView = (PinCodeEnterView) findViewById(R.id.pv);
        pinView.setListener(this);
        pinView.setType(PinCodeEnterView.Type.change);
        pinView.setMessage(R.string.pin_code_setting_change_old_msg);
        // Focus and keyboard are requested 100 ms later rather than directly inside onCreate.
        pinView.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestInput();
            }
        }, 100);
        pinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The flag value 2 is InputMethodManager.SHOW_FORCED, the same flag requestInput
                // uses.
                imm.showSoftInput(pinView.getEditText(), 2);
            }
        });
        optionsButton.setOnClickListener(optionsClickListener);

        // The PIN entry is kept out of screenshots, as the seed screens are.

        setScreenSecure(true);

        // verifyInit puts the UI straight into the new-PIN stage without the slide animation,
        // hides the forgot-PIN link and shows the type options.
        if (verifyInit) {
            newPinPhase = true;
            pinView.setMessage(R.string.pin_code_setting_change_new_msg);
            pinView.hideForgotPin();
            optionsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        hideInput();
        super.finish();
    }

    public final void requestInput() {
        pinView.getEditText().requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(pinView.getEditText(), InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onPinEntered(String pin) {
        // Null or empty submissions are ignored and leave the stage unchanged.
        if (pin == null || pin.length() == 0) {
            return;
        }

        // Old-PIN stage: a match moves to the new-PIN stage and slides in a fresh row of dots; a
        // mismatch stays here, and showWrongPin shakes the dots and clears the input.
        if (!newPinPhase) {
            if (PinStore.check(pin)) {
                newPinPhase = true;
                pinView.slideToNewDots();
                pinView.setMessage(R.string.pin_code_setting_change_new_msg);
                pinView.hideForgotPin();
                optionsButton.setVisibility(View.VISIBLE);
            } else {
                newPinPhase = false;
                pinView.showWrongPin();
                ToastUtils.show(PinCodeChangeActivity.this, R.string.pin_code_setting_change_old_wrong);
            }
        } else {
            // First new entry: it is stored and a repeat is requested, and the options button is
            // hidden so the type, and with it the length, cannot change between the two entries.
            if (firstPin == null) {
                optionsButton.setVisibility(View.GONE);
                firstPin = pin;
                pinView.slideToNewDots();
                pinView.setMessage(R.string.pin_code_setting_change_new_repeat_msg);
            } else {
                // Example: 1234 then 1234 saves the PIN, stores any chosen type and returns
                // RESULT_OK; 1234 then 1243 resets firstPin, asks for the first entry again and
                // shows the options once more.
                if (Utils.isEqual(firstPin.toString(), pin.toString())) {
                    PinStore.save(pin);
                    if (null != currentPinType) {
                        preferences.edit().pinCodeType().put(currentPinType.getValue()).apply();
                    }
                    overridePendingTransition(0, R.anim.slide_out_right);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(PinCodeChangeActivity.this, R.string.pin_code_setting_change_repeat_wrong);
                    pinView.setMessage(R.string.pin_code_setting_change_new_msg);
                    pinView.showWrongPin();
                    firstPin = null;
                    optionsButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onForgotPin() {
        hideInput();
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.pin_code_forget_init_des);
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        final ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                RecoverOtherSeedActivity_.intentBuilder(PinCodeChangeActivity.this).operation(RecoverOtherSeedActivity.Operation.InitPinCodeVerify).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PinCodeChangeActivity.this.finish();
                    }
                }, 400);
            }
        });
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Lists the other PIN types, based on the current choice or else on the stored preference.
     * Positions from 1 map to otherNames[position - 1], and position 0 selects nothing. The chosen
     * type is found by matching display names; the view is then resized to the new length and any
     * typed digits are cleared.
     */
    public View.OnClickListener optionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final PinCodeType type = null != currentPinType ? currentPinType : PinCodeType.fromValue(preferences.pinCodeType().get());
            final String[] otherNames = type.otherDisplayNames();
            final ActionSheetBuilder listPickerDialog = ActionSheetBuilder.create(PinCodeChangeActivity.this);
            listPickerDialog.setCancelText(R.string.cancel);
            listPickerDialog.setItems(otherNames);
            listPickerDialog.setListener(new ActionSheetBuilder.ActionSheetListener() {
                @Override
                public boolean onItemSelected(ActionSheetDialog alertDialog, int position) {
                    if (position > 0) {
                        String name = otherNames[position - 1];
                        for (PinCodeType type : PinCodeType.values()) {
                            if (name.equals(type.displayName())) {
                                currentPinType = type;
                                pinView.setPinCodeLength(currentPinType.pinCodeLength());
                                pinView.clearInput();
                                break;
                            }
                        }
                    }
                    return false;
                }
            });
            listPickerDialog.build().show();
        }
    };
}
