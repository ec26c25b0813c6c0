package com.walletconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.OfficialValidationResult;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Official validation: checks with customer service (UserService.getOfficialValidation) whether a
 * contact someone gave (account, phone, site) is the app's own.
 */
@EActivity(R.layout.activity_official_validation)
public class OfficialValidationBaseActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_validation)
    public EditText validationInput;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.iv_clear)
    public ImageView clearIcon;
    @SystemService
    public InputMethodManager inputMethodManager;

    public String info;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        confirmButton.setEnabled(false);
        clearIcon.setVisibility(View.GONE);
        validationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.toString().trim().length() == 0;
                confirmButton.setEnabled(!empty);
                clearIcon.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Click(R.id.iv_clear)
    public void onClearClick() {
        validationInput.setText("");
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        info = validationInput.getText().toString().trim();
        if (Utils.isEmpty(info)) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(validationInput.getWindowToken(), 0);
        showDefaultWaitDialog();
        runInBackground();
    }

    @Background
    public void runInBackground() {
        try {
            showResult(ApiClient2.getService(UserService.class).getOfficialValidation(info));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showResult(null);
        }
    }

    /** A null result (the request failed) only closes the wait dialog; the error is shown by the base. */
    @UiThread
    public void showResult(OfficialValidationResult result) {
        dismissProgressDialog();
        if (result == null) {
            return;
        }
        ConfirmDialogBuilder.builder()
                .message(getString(result.isOfficial() ? R.string.official_validation_official
                        : R.string.official_validation_not_official))
                .singleButton(true)
                .confirmText(getString(R.string.ok))
                .build().showDialog(getSupportFragmentManager());
    }
}
