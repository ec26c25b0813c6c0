/*
 * Collects a passphrase on a dialog-style screen and returns it to the caller. Confirming with 6
 * to 53 characters puts the text under the extra "passphrase" with RESULT_OK. Every other way the
 * screen finishes in this code, including completion of the circle progress view, goes through the
 * finish override and yields RESULT_CANCELED.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bithd_passphrase)
public class BithdPassphraseActivity extends BaseDialogActivity implements CircleProgressView.CompletionListener {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView statusView;

    @ViewById
    public TextView noticeView;

    @ViewById(R.id.tv_password)
    public EditText passwordInput;

    @ViewById
    public CircleProgressView progressView;

    @Extra
    public boolean setup;
    public boolean confirmed = false;

    @Override
    public void finish() {
        // onConfirmClick sets confirmed before calling finish, so this overwrites the result only
        // on paths that did not confirm.
        if (!confirmed) {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @AfterViews
    public void initViews() {
        setupToolbar();
        progressView.setNewStyle(true);
        statusView.setText(R.string.bithd_passphrase_current_set);
        noticeView.setText(R.string.bithd_passphrase_open_notice);
        progressView.setMaxProgress(40);
        // When the progress view completes, onProgressComplete closes the screen unconfirmed.
        progressView.setListener(this);

        passwordInput.requestFocus();
        // Shows the keyboard for the focused field and places the cursor after any text already
        // there.
        InputMethodManager imm = (InputMethodManager) this.getApplication().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(passwordInput, 0);
        passwordInput.setSelection(passwordInput.getText().length());
    }

    public final void setupToolbar() {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0.0F);
    }

    @Click(R.id.tv_clear)
    public void clearPassword() {
        passwordInput.setText("");
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        String passwordStr = passwordInput.getText().toString();
        // Empty input gets its own prompt before the length check runs.
        if (Utils.isEmpty(passwordStr)) {
            ToastUtils.showToast(this, R.string.bithd_passphrase_current_prompt);
            return;
        }

        // Length is counted in chars: 5 is rejected, 6 and 53 are accepted, and 54 is rejected.
        if (passwordStr.length() < 6 || passwordStr.length() > 53) {
            ToastUtils.showToast(this, R.string.bithd_passphrase_input_error);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("passphrase", passwordStr);
        setResult(RESULT_OK, intent);
        // Must be set before finish so that the override keeps RESULT_OK.
        confirmed = true;
        finish();
    }

    @Override
    public void onProgressComplete() {
        // confirmed is still false here, so the caller receives RESULT_CANCELED.
        finish();
    }
}
