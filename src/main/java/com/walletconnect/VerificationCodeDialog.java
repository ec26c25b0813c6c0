package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Asks for a verification code (the one sent to the user's phone; no caller stands in the
 * tree): the hint says where it went, OK hands the entered code to the listener and closes, the
 * close button just closes. OK with no code typed does nothing.
 */
@EFragment(R.layout.dialog_verification_code)
public class VerificationCodeDialog extends DialogFragment {
    public interface OnCodeEnteredListener {
        void onCodeEntered(String code);
    }

    @ViewById(R.id.tv_hint)
    public TextView tvHint;
    @ViewById(R.id.tv_ok)
    public TextView tvOk;
    @ViewById(R.id.et_code)
    public EditText etCode;
    @SystemService
    public InputMethodManager inputMethodManager;

    public CharSequence hint;
    public OnCodeEnteredListener listener;

    public VerificationCodeDialog setHint(CharSequence hint) {
        this.hint = hint;
        return this;
    }

    public VerificationCodeDialog setListener(OnCodeEnteredListener listener) {
        this.listener = listener;
        return this;
    }

    /** The generated subclass inflates no layout of its own, so the dialog's content comes from here. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_verification_code, container, false);
    }

    @AfterViews
    public void afterViews() {
        if (hint != null) {
            tvHint.setText(hint);
        }
        etCode.requestFocus();
    }

    @Click(R.id.tv_ok)
    public void onOkClick() {
        String code = etCode.getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }
        hideKeyboard();
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onCodeEntered(code);
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        hideKeyboard();
        dismissAllowingStateLoss();
    }

    private void hideKeyboard() {
        if (inputMethodManager != null && etCode != null) {
            inputMethodManager.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
        }
    }
}
