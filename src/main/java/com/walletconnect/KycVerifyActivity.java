/*
 * Collects a name, ID number and country and submits them for identity verification. When the
 * views are set up, it shows a non-cancelable progress dialog and loads the country list in the
 * background, preselecting the entry with code CHN or else the first one. The country picker
 * screen can replace that choice through onActivityResult. Submitting validates the ID and the
 * country, then calls the verification API off the UI thread. onVerificationResult shows the
 * message and, on success, finishes with RESULT_OK after one second. A text watcher enables the
 * submit button only while name and ID are filled and a country is set.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.SelectCountryListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Country;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_kyc_verify)
public class KycVerifyActivity extends BaseDialogActivity {

    @ViewById(R.id.m)
    public Toolbar toolbar;
    @ViewById(R.id.n)
    public TextView titleView;
    @ViewById(R.id.p)
    public EditText nameInput;
    @ViewById(R.id.q)
    public EditText idNumberInput;
    @ViewById(R.id.r)
    public EditText countryInput;
    @ViewById(R.id.s)
    public LinearLayout container;
    @ViewById(R.id.t)
    public Button submitButton;
    /**
     * Created in the constructor; it is shown before each background call and dismissed by
     * dismissProgress or onVerificationResult.
     */
    public LoadingDialog progressDialog;

    /**
     * Stays null until loadCountries gets a non-empty list, and openCountryPicker uses that to
     * decide whether to reload.
     */
    public ArrayList<Country> countries;
    /**
     * Set by loadCountries, openCountryPicker or the picker result; validateInput and isFormValid
     * both require it.
     */
    public Country selectedCountry;

    public KycVerifyActivity() {
        LoadingDialogBuilder loadingDialogBuilder = LoadingDialogBuilder.builder();
        loadingDialogBuilder.message(R.string.please_wait);
        progressDialog = loadingDialogBuilder.build();
    }

    @Click(R.id.A3)
    public void onCountrySelectClicked() {
        openCountryPicker();
    }

    @Click(R.id.y3)
    public void onCountryFieldClicked() {
        openCountryPicker();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void dismissProgress() {
        if (progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs off the UI thread. A null or empty list leaves countries unset, so opening the picker
     * loads them again. The finally block dismisses the progress dialog on every path, including a
     * RetrofitError.
     */
    @Background
    public void loadCountries() {
        UserService user = ApiClient2.getService(UserService.class);
        try {
            ArrayList<Country> list = user.listCountries();
            if (list != null && list.size() != 0) {
                this.countries = list;
                if (this.selectedCountry == null) {
                    Iterator<Country> countryIterator = list.iterator();
                    // The loop leaves on the first CHN match or when the list runs out, and either
                    // way it reaches the fallback and a single UI update, then returns.
                    while (true) {
                        Country country;
                        if (countryIterator.hasNext()) {
                            country = countryIterator.next();
                            if (!country.getCode().equals("CHN")) {
                                continue;
                            }
                            this.selectedCountry = country;
                        }
                        // With no CHN entry, it falls back to the first country; the list is known
                        // to be non-empty here.
                        if (this.selectedCountry == null) {
                            this.selectedCountry = list.get(0);
                        }
                        updateCountryText();
                        return;
                    }
                }
                // A country chosen earlier is kept, and only the list is replaced.
                return;
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // Errors go through onVerificationResult with success false, which shows the message
            // without closing the screen.
            onVerificationResult(false, ApiErrorParser.getErrorMessage(e));
        } finally {
            dismissProgress();
        }

    }

    /**
     * Loads the countries again when none have loaded. Request code 2222 must match the check in
     * onActivityResult.
     */
    public void openCountryPicker() {
        ArrayList<Country> arrayList = this.countries;
        if (arrayList == null || arrayList.size() == 0) {
            progressDialog.show(getSupportFragmentManager());
            loadCountries();
            return;
        }

        if (selectedCountry == null) {
            selectedCountry = countries.get(0);
        }

        SelectCountryListActivity_.intentBuilder(this)
                .countries(countries)
                .country(selectedCountry)
                .fromKyc(true)
                .startForResult(2222);
    }

    /**
     * Returns a message for the first check that fails, or null when all pass; the name is not
     * checked here, only by isFormValid for the button state.
     */
    public String validateInput() {
        if (!AddressValidator.isValid(idNumberInput.getText().toString().trim())) {
            return getString(R.string.dialog_verification_kyc_idcard_alert);
        }
        if (selectedCountry == null) {
            return getString(R.string.alert_missing_fill);
        }
        return null;
    }

    @Background
    public void submitVerification() {
        try {
            KycApi kycService = ApiClient2.getService(KycApi.class);
            // Sends the trimmed ID number, the same value that validateInput checked.
            ApiError result = kycService.verifyIdcard(
                    idNumberInput.getText().toString().trim(),
                    nameInput.getText().toString(),
                    User.current().getUserId(),
                    selectedCountry.getCode()
            );
            // A null result is treated as a network error. Otherwise success means the returned
            // code is 200, and the server's message is shown in either case.
            if (result != null) {
                onVerificationResult(result.getCode() == 200, result.getMessage());
            } else {
                onVerificationResult(false, getString(R.string.network_error));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onVerificationResult(false, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateCountryText() {
        if (this.selectedCountry != null) {
            countryInput.setText(selectedCountry.getName());
        }
    }

    /**
     * Runs on the UI thread; with REUSE, a call already made on that thread runs at once instead
     * of being posted.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onVerificationResult(boolean success, String message) {
        if (progressDialog.isAdded()) {
            progressDialog.dismiss();
        }
        if (message != null) {
            ToastUtils.show(this, message);
        }
        if (success) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are matched on request code 2222 and RESULT_OK, and a null country extra
        // leaves the current choice in place.
        if (requestCode == 2222 && resultCode == RESULT_OK) {
            Country country = (Country) data.getSerializableExtra("country");
            if (country != null) {
                selectedCountry = country;
                // selectedCountry is assigned before the text, so the text watcher this triggers
                // sees the new country when it re-evaluates the submit button.
                countryInput.setText(country.getName());
            }
        }
    }

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        progressDialog.setCancelable(false);
        // The dialog stays up until loadCountries finishes, whose finally block dismisses it.
        progressDialog.show(getSupportFragmentManager());
        titleView.setText(getString(R.string.kyc_id_verification));
        nameInput.addTextChangedListener(textWatcher);
        idNumberInput.addTextChangedListener(textWatcher);
        countryInput.addTextChangedListener(textWatcher);
        loadCountries();
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            submitButton.setEnabled(isFormValid());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Here name and ID only need to be non-empty; validateInput applies the stricter ID check on
     * submit.
     */
    public boolean isFormValid() {
        boolean nameInvalid = Utils.isEmpty(nameInput.getText());
        boolean idInvalid = Utils.isEmpty(idNumberInput.getText());
        boolean countryValid = selectedCountry != null;
        return !nameInvalid && !idInvalid && countryValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Click(R.id.w3)
    public void onSubmitClicked() {
        String error = validateInput();
        if (error != null) {
            ToastUtils.show(this, error);
        } else {
            progressDialog.show(getSupportFragmentManager());
            submitVerification();
        }
    }
}
