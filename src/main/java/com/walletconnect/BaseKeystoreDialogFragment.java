package com.walletconnect;

import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Asks for the password a keystore file is encrypted with, typed twice. Two equal, non-empty
 * entries close the dialog and go to the callback; otherwise the dialog shakes and the phone
 * vibrates.
 */
@EFragment(R.layout.dialog_keystore_password)
public class BaseKeystoreDialogFragment extends DialogFragment {
    public interface Callback {
        void onPassword(String password);
    }

    @SystemService
    public InputMethodManager inputMethodManager;
    @SystemService
    public Vibrator vibrator;

    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.et_password)
    public EditText passwordEdit;
    @ViewById(R.id.et_password_again)
    public EditText passwordAgainEdit;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.ibtn_password_clear)
    public ImageButton passwordClearButton;
    @ViewById(R.id.ibtn_password_again_clear)
    public ImageButton passwordAgainClearButton;
    @ViewById(R.id.v_container)
    public LinearLayout containerLayout;

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @AfterViews
    public void afterViews() {
        watchClearButton(passwordEdit, passwordClearButton);
        watchClearButton(passwordAgainEdit, passwordAgainClearButton);
        passwordEdit.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(passwordEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A field's clear button shows only while the field holds text. */
    public void watchClearButton(EditText edit, final View clearButton) {
        clearButton.setVisibility(edit.length() > 0 ? View.VISIBLE : View.GONE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        String password = passwordEdit.getText().toString();
        if (password.isEmpty() || !password.equals(passwordAgainEdit.getText().toString())) {
            rejectInput();
            return;
        }
        hideKeyboard();
        dismiss();
        if (callback != null) {
            callback.onPassword(password);
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        hideKeyboard();
        dismiss();
    }

    @Click(R.id.ibtn_password_clear)
    public void onPasswordClearClick() {
        passwordEdit.setText("");
    }

    @Click(R.id.ibtn_password_again_clear)
    public void onPasswordAgainClearClick() {
        passwordAgainEdit.setText("");
    }

    public void rejectInput() {
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(50);
        shake.setRepeatMode(TranslateAnimation.REVERSE);
        shake.setRepeatCount(5);
        containerLayout.startAnimation(shake);
    }

    public void hideKeyboard() {
        if (inputMethodManager != null && passwordEdit != null) {
            inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }
    }
}
