package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Bottom dialog asking for a PIN code; OK hands the entered code to the listener, cancel reports
 * cancel. Either closes the dialog.
 */
@EFragment
public class PinCodeDialog extends BaseBottomDialog {
    @ViewById(R.id.et_code)
    public EditText codeEditText;
    @SystemService
    public InputMethodManager inputMethodManager;

    public DialogListener.Callback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pin_code, container, false);
    }

    public void setListener(DialogListener.Callback listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @AfterViews
    public void initViews() {
        codeEditText.requestFocus();
        inputMethodManager.showSoftInput(codeEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Click(R.id.tv_ok)
    public void onOkClicked() {
        String code = codeEditText.getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0);
        dismiss();
        if (listener != null) {
            listener.onConfirm(code);
        }
    }

    @Click(R.id.tv_cancel)
    public void onCancelClicked() {
        inputMethodManager.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0);
        dismiss();
        if (listener != null) {
            listener.cancel();
        }
    }
}
