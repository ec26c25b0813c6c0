package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycForeignUserChoosePhotoType_;
import com.melrofen.api.RetrofitError;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Form screen for first name, middle name, last name and date of birth (nameInput, surnameInput,
 * numberInput and addressInput). A valid submit sends them in the background, then opens the
 * photo-type screen. Its result is passed back to the caller.
 */
@EActivity(R.layout.activity_kyc_x_user_info_auth)
public class KycXUserInfoAuthActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public EditText nameInput;
    @ViewById
    public EditText surnameInput;
    @ViewById
    public EditText numberInput;
    @ViewById
    public EditText addressInput;
    @ViewById
    public Button submitButton;
    @ViewById
    public TextView titleText;
    @Extra
    public String infoType;
    @Extra
    public String subtitle;

    /**
     * With REUSE, the body runs at once if already on the UI thread, and is posted to it
     * otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSubmitError(RetrofitError retrofitError) {
        ToastUtils.showText(this, ApiErrorParser.getErrorMessage(retrofitError));
    }

    /**
     * First name, last name and date of birth must be non-empty. On failure, a toast names the
     * first empty one (by its hint) and the caller should stop.
     */
    public boolean isInputValid() {
        String name = nameInput.getText().toString();
        String number = numberInput.getText().toString();
        String address = addressInput.getText().toString();
        // The middle name is not required.
        if (!Utils.isEmpty(name) && !Utils.isEmpty(number) && !Utils.isEmpty(address)) {
            return true;
        }
        EditText missing = Utils.isEmpty(name) ? nameInput : Utils.isEmpty(number) ? numberInput : addressInput;
        ToastUtils.showText(this, getString(R.string.kyc_x_field_required, missing.getHint()));
        return false;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onSubmitSuccess(boolean success, String message) {
        dismissProgressDialog();
        if (message != null) {
            ToastUtils.showText(this, message);
        }
        // Request code 2499 must match the check in onActivityResult, or this screen never closes
        // after the photo step.
        KycForeignUserChoosePhotoType_.intent(this).setKycX(true).startForResult(KycInfoBaseActivity.REQUEST_PHOTO_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KycInfoBaseActivity.REQUEST_PHOTO_TYPE) {
            // -1 is Activity.RESULT_OK. Only success is forwarded, but this screen finishes for
            // any result of the photo step.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Click
    public void onSubmitClicked() {
        if (!isInputValid()) {
            return;
        }
        // The wait dialog is closed by onSubmitSuccess or by the failure path of submitInfo.
        showDefaultWaitDialog();
        submitInfo();
    }

    public void setupToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    @AfterViews
    public void onViewsReady() {
        setupToolbar();
        this.titleText.setText(subtitle);
    }

    /**
     * Runs off the UI thread. Every RetrofitError shows a toast and closes the wait dialog, so the
     * user can retry.
     */
    @Background
    public void submitInfo() {
        try {
            ApiClient2.getService(KycApi.class).verifyExIdcard(nameInput.getText().toString(), surnameInput.getText().toString(), numberInput.getText().toString(), addressInput.getText().toString(), infoType);
            onSubmitSuccess(true, null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showSubmitError(e);
            dismissProgressDialog();
        }
    }
}
