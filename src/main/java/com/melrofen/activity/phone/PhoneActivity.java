package com.melrofen.activity.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.melrofen.R;
import com.melrofen.activity.idverification.SelectCountryListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Country;
import com.melrofen.model.PandaPhones;
import com.melrofen.model.User;
import com.melrofen.model.event.PhoneVerifyEvenet;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.ToastUtils;
import com.walletconnect.UserSession;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Binds a phone number to the account: pick the country, ask for a code, confirm it. The same
 * services as PhoneVerifyActivity (the screen on the same layout started by PhoneVerifyHelper).
 */
@EActivity(R.layout.activity_phone)
public class PhoneActivity extends BaseDialogActivity {

    public enum PhoneOperation {
        add
    }

    public static final int REQUEST_COUNTRY = 101;
    public static final long COUNTDOWN_MILLIS = 60 * 1000L;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_phone_number)
    public EditText phoneNumberEdit;
    @ViewById(R.id.et_code)
    public EditText codeEdit;
    @ViewById(R.id.btn_get_code)
    public Button getCodeButton;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.iv_clear)
    public ImageView clearImage;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_country_name)
    public TextView countryNameText;
    @ViewById(R.id.tv_phone_number_title)
    public TextView phoneNumberTitleText;
    @ViewById(R.id.ll_country)
    public LinearLayout countryLayout;
    @ViewById(R.id.v_country)
    public View countryView;

    @Extra("pandaPhone")
    public PandaPhones pandaPhone;
    @Extra("phoneOperation")
    public PhoneOperation phoneOperation;

    @Pref
    public AppPreferences_ preferences;

    public ArrayList<Country> countries = new ArrayList<>();
    public Country country = new Country("86", "China", "CHN");
    /** The account's phone, when it has one; codes then go to it and the number can't be edited. */
    public String userPhone;
    public CountDownTimer countDownTimer;
    public boolean success;

    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtons();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @AfterViews
    public void bindViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleText.setText(R.string.personal_profile_edit_user_phone_verification_text);
        phoneNumberEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);
        if (pandaPhone != null) {
            userPhone = pandaPhone.getPhone();
        }
        showCountry();
        updateButtons();
        setLoading(true);
        loadDetails();
    }

    public final String getInputPhone() {
        return phoneNumberEdit.isEnabled() ? phoneNumberEdit.getText().toString().trim() : userPhone;
    }

    /** Same rule as PhoneVerifyActivity: 11 digits for China, any number elsewhere. */
    public final boolean isPhoneValid() {
        int length = getInputPhone() == null ? 0 : getInputPhone().length();
        return length == 11 || (!"CHN".equalsIgnoreCase(country.getIsoCode()) && length > 0);
    }

    public final void updateButtons() {
        boolean counting = countDownTimer != null;
        getCodeButton.setEnabled(isPhoneValid() && !counting);
        getCodeButton.setTextColor(ContextCompat.getColor(this, getCodeButton.isEnabled() ? R.color.orange : R.color.gray));
        confirmButton.setEnabled(isPhoneValid() && codeEdit.getText().toString().trim().length() > 0);
    }

    public final void showCountry() {
        boolean hasPhone = !Utils.isEmpty(userPhone);
        countryLayout.setVisibility(hasPhone ? View.GONE : View.VISIBLE);
        countryView.setVisibility(hasPhone ? View.GONE : View.VISIBLE);
        if (Utils.isEmpty(country.getPhoneCode())) {
            countryNameText.setText(country.getName());
            phoneNumberTitleText.setText(R.string.verification_phone_number);
        } else {
            countryNameText.setText(country.getName() + "(+" + country.getPhoneCode() + ")");
            phoneNumberTitleText.setText("+" + country.getPhoneCode());
        }
        if (hasPhone) {
            phoneNumberEdit.setText(Utils.formatPhoneNumber(userPhone));
            phoneNumberEdit.setEnabled(false);
            clearImage.setVisibility(View.GONE);
        }
    }

    @UiThread
    public void setLoading(boolean loading) {
        if (loading) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }

    /** Reads the account's phone and country. */
    @Background
    public void loadDetails() {
        try {
            User user = ApiClient2.getService(UserService.class).getUser();
            if (user != null && !Utils.isEmpty(user.getPhone())) {
                userPhone = user.getPhone();
                country = new Country("", "", user.getCountryIso());
            }
            refreshData();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        setLoading(false);
        refreshCountries();
    }

    /** Shows what loadDetails read (the binder runs it on the background executor, so it posts the views). */
    @Background
    public void refreshData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCountry();
                updateButtons();
            }
        });
    }

    /** Keeps the country list ready for the picker. */
    @Background
    public void refreshCountries() {
        try {
            ArrayList<Country> list = ApiClient2.getService(UserService.class).listCountries();
            if (list != null) {
                countries = list;
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.iv_clear)
    public void clearPhoneNumber() {
        phoneNumberEdit.setText("");
    }

    @Click(R.id.btn_get_code)
    public void requestCode() {
        showCountdown();
        codeEdit.requestFocus();
        retrySend();
    }

    /** Sends a code: to the typed number, or to the account's phone when it has one. */
    @Background
    public void retrySend() {
        try {
            UserService service = ApiClient2.getService(UserService.class);
            if (Utils.isEmpty(userPhone)) {
                service.sendAddPhoneCode(country.getIsoCode(), getInputPhone());
            } else {
                service.sendDefaultPhoneCode(country.getIsoCode(), null);
            }
        } catch (final RetrofitError e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    // A server refusal is shown by the activity's error event; a network failure is not.
                    if (e.getResponse() == null) {
                        ToastUtils.showShort(PhoneActivity.this, R.string.network_error);
                    }
                }
            });
        }
    }

    @UiThread
    public void showCountdown() {
        if (countDownTimer != null) {
            return;
        }
        countryLayout.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(getString(R.string.register_renren_bit_verification_send_success)
                        + "(" + millisUntilFinished / 1000L + "s)");
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                countryLayout.setEnabled(true);
                getCodeButton.setText(R.string.register_avatar_phone_get_verification_code_text);
                updateButtons();
            }
        };
        countDownTimer.start();
        updateButtons();
    }

    @Click(R.id.btn_confirm)
    public void confirmCode() {
        setLoading(true);
        if (Utils.isEmpty(userPhone)) {
            submitPhone();
        } else {
            verifyCode();
        }
    }

    /** Binds the typed number with the code. */
    @Background
    public void submitPhone() {
        try {
            pandaPhone = ApiClient2.getService(UserService.class).bindPhone(country.getIsoCode(), getInputPhone(),
                    codeEdit.getText().toString().trim(), 1, User.getInstance().isPhoneBound() ? 0 : 1);
            success = pandaPhone != null;
            if (success) {
                saveState();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            success = false;
        }
        showResult();
    }

    /** Checks the code sent to the account's phone. */
    @Background
    public void verifyCode() {
        try {
            UserService.RegisterResult result = ApiClient2.getService(UserService.class)
                    .getRrbitCookie(codeEdit.getText().toString().trim());
            // the code is right when the server answers with the session cookie
            success = result != null && result.getCookie() != null;
            if (success) {
                UserSession.getInstance().savePhoneAndToken(getInputPhone(), result.getCookie());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            success = false;
        }
        showResult();
    }

    /** Keeps the bound phone: its session key in the prefs (when none is stored yet) and the phone in the session. */
    @Background
    public void saveState() {
        if (pandaPhone == null) {
            return;
        }
        if (Utils.isEmpty(preferences.getPhonePreference().get())) {
            preferences.edit().getPhoneField().put(pandaPhone.getSessionKey()).apply();
        }
        if (pandaPhone.getPhone() != null) {
            UserSession.getInstance().savePhone(pandaPhone.getPhone());
        }
    }

    public final void showResult() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLoading(false);
                if (success) {
                    ToastUtils.showShort(PhoneActivity.this, getString(R.string.tx_send_validate_success));
                    EventBus.getDefault().post(new PhoneVerifyEvenet("refresh"));
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Click(R.id.ll_country)
    public void openCountryList() {
        setLoading(true);
        loadCountryList();
    }

    /** Opens the picker with the list (read again when it isn't loaded yet). */
    @Background
    public void loadCountryList() {
        try {
            if (countries == null || countries.isEmpty()) {
                countries = ApiClient2.getService(UserService.class).listCountries();
            }
            SelectCountryListActivity_.intentBuilder(this).countries(countries).country(country)
                    .startForResult(REQUEST_COUNTRY);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
            Country selected = (Country) data.getSerializableExtra("country");
            if (selected != null) {
                country = selected;
                showCountry();
                updateButtons();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.finish();
    }
}
