/*
 * Drives a phone verification screen: it loads the current user, asks the server to send a
 * one-time code, and submits that code. bindUser picks one of two modes from the user's stored
 * phone. With no phone, the country picker shows and the number is typed in. Otherwise the field
 * is locked to the stored number. Network calls run on plain threads and come back to the UI
 * thread through MainHandler. countDownTimer, country and userPhone are shared state that decide
 * which buttons are enabled and which endpoint is called.
 */
package com.melrofen.activity.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.SelectCountryListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Country;
import com.melrofen.model.PandaPhones;
import com.melrofen.model.User;
import com.melrofen.model.event.PhoneVerifyEvenet;
import com.melrofen.util.Utils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDialogActivity;
import androidx.core.content.ContextCompat;
import com.walletconnect.LoadingDialog;
import com.walletconnect.LoadingDialogBuilder;
import com.walletconnect.MainHandler;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ToastUtils;
import com.walletconnect.UserSession;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the view references, the selected country and the countdown state; every view field is
 * assigned in initViews, so nothing may touch them before onCreate calls it.
 */
public class PhoneVerifyActivity extends BaseDialogActivity {
    public Button getCodeButton;
    public EditText codeInput;
    public AppPreferences_ preferences;
    public TextView titleText;
    public TextView countryNameText;
    public EditText phoneNumberInput;
    public LinearLayout countryLayout;
    public TextView phoneNumberTitle;
    public Button confirmButton;
    public ImageView clearIcon;
    public Toolbar toolbar;
    public View countryDivider;
    public TextView retryText;
    public FrameLayout retryLayout;
    /**
     * Tags the country picker launch so onActivityResult can pick out its result from any other.
     */
    public int countryRequestCode = 101;
    /**
     * Sixty seconds; with the 1000 ms interval passed in sendVerificationCode the button label
     * counts down in whole seconds.
     */
    public long countDownMillis = 60 * 1000L;
    /**
     * Non-null only while a countdown runs: startCountDown refuses to start a second one, and
     * onFinish and cancelCountDown set it back to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * The phone the server holds for the user; empty or null means add-phone mode, and both
     * confirmVerify and sendVerificationCode branch on it.
     */
    public String userPhone;
    /**
     * Shown while the country list loads and while a code is confirmed; it is always dismissed on
     * the main thread.
     */
    public LoadingDialog loadingDialog = LoadingDialogBuilder.builder()
            .message(R.string.please_wait).build();
    /**
     * Cache for the picker: once it holds entries, a tap on the country row opens the picker
     * without fetching again.
     */
    public ArrayList<Country> countries = new ArrayList<>();
    /**
     * Selection used until the picker returns one; its ISO code goes with every send and bind
     * request.
     */
    public Country country = new Country("86", "China", "CHN");
    /**
     * Reference ISO for the length rule: an 11-digit number is required only while the selected
     * country has this ISO, compared without regard to case.
     */
    public String countryIsoCode = "CHN";

    // Enables the buttons once the phone number (and code) look valid for the selected country
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // In locked mode this is the stored userPhone, not the formatted text, so edits to the
            // code field test the length of the raw stored number.
            String inputPhone = getInputPhone();
            String code = codeInput.getText().toString().trim();
            int length = inputPhone.length();
            // Example: with the default country, 10 digits keep the button off and 11 turn it on;
            // after another country is picked, any non-empty number passes. The label check keeps
            // it off during a countdown, because the label then shows seconds.
            if (!(length == 11 || (!country.getIsoCode().toLowerCase().equals(countryIsoCode.toLowerCase())
                            && length > 0))
                    || !getCodeButton.getText().equals(getString(R.string.register_avatar_phone_get_verification_code_text))) {
                setGetCodeButtonEnabled(false);
            } else {
                setGetCodeButtonEnabled(true);
            }

            // Confirm needs the same phone rule plus a non-empty code, but it ignores the
            // countdown, so a code can be confirmed while the timer runs.
            if (!(length == 11 || (!country.getIsoCode().toLowerCase().equals(countryIsoCode.toLowerCase())
                    && length > 0)) || code.length() <= 0) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
        initViews();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // One listener serves all five clickable views and dispatches on the view id.
            switch (view.getId()) {
                case R.id.btn_get_code:
                    sendVerificationCode();
                    break;
                case R.id.btn_confirm:
                    confirmVerify();
                    break;
                case R.id.iv_clear:
                    clearPhoneInput();
                    break;
                case R.id.ll_country:
                    // With no cached list, openCountrySelect fetches one and then opens the picker
                    // itself; otherwise the picker opens at once. Either way the choice comes back
                    // through onActivityResult.
                    if (countries == null || countries.size() == 0) {
                        openCountrySelect();
                    } else {
                        SelectCountryListActivity_.intentBuilder(PhoneVerifyActivity.this)
                                .countries(countries).country(country).startForResult(countryRequestCode);
                    }
                    break;
                case R.id.tv_retry:
                    retry();
                    break;
            }
        }
    };


    public final void initViews() {
        preferences = new AppPreferences_(this);
        toolbar = (Toolbar) findViewById(R.id.tb);
        phoneNumberInput = (EditText) findViewById(R.id.et_phone_number);
        codeInput = (EditText) findViewById(R.id.et_code);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);
        titleText = (TextView) findViewById(R.id.tv_title);
        countryNameText = (TextView) findViewById(R.id.tv_country_name);
        countryLayout = (LinearLayout) findViewById(R.id.ll_country);
        phoneNumberTitle = (TextView) findViewById(R.id.tv_phone_number_title);
        countryDivider = findViewById(R.id.v_country);
        retryLayout = (FrameLayout) findViewById(R.id.fl_retry);
        retryText = (TextView) findViewById(R.id.tv_retry);

        // The toolbar title is blanked so that only titleText shows the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        titleText.setText(R.string.personal_profile_edit_user_phone_verification_text);

        // One watcher sits on both inputs, so editing either one re-checks both buttons.
        phoneNumberInput.addTextChangedListener(phoneTextWatcher);
        codeInput.addTextChangedListener(phoneTextWatcher);
        getCodeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        clearIcon.setOnClickListener(clickListener);
        countryLayout.setOnClickListener(clickListener);
        retryText.setOnClickListener(clickListener);

        // The user is loaded with a wait shown; bindUser or showRetry then decides what the screen
        // shows.
        showDefaultWaitDialog();
        loadUser();
    }


    public void clearPhoneInput() {
        // This fires the watcher with an empty number, which turns off both buttons.
        phoneNumberInput.setText("");
    }

    @Override
    public void finish() {
        // Stopping the timer first keeps onTick and onFinish from updating buttons after the
        // screen closes.
        cancelCountDown();
        super.finish();
    }

    /**
     * The list is fetched off the main thread and the picker is launched from that worker thread
     * once the list arrives.
     */
    public void openCountrySelect() {
        loadingDialog.show(getSupportFragmentManager());
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserService userService = ApiClient2.getService(UserService.class);
                try {
                    // On failure the field keeps its old value, so a later tap tries the fetch
                    // again.
                    countries = userService.listCountries();
                    SelectCountryListActivity_.intentBuilder(PhoneVerifyActivity.this)
                            .countries(countries).country(country).startForResult(countryRequestCode);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    // A server refusal is shown by the activity's error event; a network failure is not.
                    if (e.getResponse() == null) {
                        ToastUtils.showShort(PhoneVerifyActivity.this, R.string.network_error);
                    }
                } finally {
                    // Posted from finally, so the dialog closes on both success and failure. The
                    // isAdded check skips dismissal when the dialog fragment is not attached.
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isAdded()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * A null user or a RetrofitError both end in the retry panel, whose retry link calls this
     * method again.
     */
    public void loadUser() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final UserService userService = ApiClient2.getService(UserService.class);
                    final User user = userService.getUser();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (user != null) {
                                bindUser(user);
                            } else {
                                showRetry();
                            }
                        }
                    });
                    // dismissProgressDialog is reached on both the success path and the error
                    // path.
                    dismissProgressDialog();
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showRetry();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Add-phone mode: sends the selected ISO and the typed number. It runs on the worker thread
     * started by sendVerificationCode.
     */
    public void requestVerifyCode() {
        try {
            UserService userService = ApiClient2.getService(UserService.class);
            userService.sendAddPhoneCode(country.getIsoCode(), getInputPhone());
        } catch (RetrofitError e) {
            e.printStackTrace();
            onSendCodeFailed(e);
        }
    }

    /**
     * Locked mode: sends only the ISO code, with a null number.
     */
    public void sendCodeWithoutPhone() {
        try {
            UserService userService = ApiClient2.getService(UserService.class);
            userService.sendDefaultPhoneCode(country.getIsoCode(), null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onSendCodeFailed(e);
        }
    }

    /**
     * Runs on the main thread because it touches the timer and views. It cancels first and then
     * calls onFinish by hand, so the label, country picker and button state reset as they would on
     * expiry, with no second finish from the timer.
     */
    public void onSendCodeFailed(final RetrofitError e) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                // A server refusal is shown by the activity's error event; a network failure is not.
                if (e.getResponse() == null) {
                    ToastUtils.showShort(PhoneVerifyActivity.this, R.string.network_error);
                }
            }
        });
    }

    /**
     * A stored phone leads to submitCode; no stored phone leads to verifyCodeOnServer. Both report
     * through postResult, which closes the loading dialog.
     */
    public void confirmVerify() {
        loadingDialog.show(getSupportFragmentManager());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isEmpty(userPhone)) {
                    submitCode();
                } else {
                    verifyCodeOnServer();
                }
            }
        }).start();
    }

    public void verifyCodeOnServer() {
        try {
            UserService userService = ApiClient2.getService(UserService.class);
            // This is reached only when userPhone is empty, so the fourth argument here is always
            // 1. The fifth argument is 0 when the user is already phone-bound and 1 otherwise.
            PandaPhones pandaPhones = userService.bindPhone(country.getIsoCode(), getInputPhone(),
                    codeInput.getText().toString().trim(),
                    Utils.isEmpty(userPhone) ? 1 : 0, User.getInstance().isPhoneBound() ? 0 : 1);

            // A null body counts as failure, the same as a RetrofitError.
            if (pandaPhones != null) {
                // The session key is written only when the stored phone preference is empty, so an
                // existing value is never replaced.
                if (Utils.isEmpty(preferences.getPhonePreference().get())) {
                    preferences.edit().getPhoneField().put(pandaPhones.getSessionKey()).apply();
                }

                // The returned phone is saved to the session only for a user not yet bound.
                if (!User.getInstance().isPhoneBound() && pandaPhones.getPhone() != null)
                    UserSession.getInstance().savePhone(pandaPhones.getPhone());
                postResult(true);
            } else {
                postResult(false);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            postResult(false);
        }
    }

    /**
     * handleResult touches the dialog and views, so the result is handed to the main thread.
     */
    public final void postResult(final boolean flag) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleResult(flag);
            }
        });
    }

    /**
     * On failure this only closes the dialog and leaves the screen open. On success it shows a
     * toast, posts a "refresh" event to EventBus subscribers, and finishes with RESULT_OK after
     * 500 ms.
     */
    public final void handleResult(boolean success) {
        loadingDialog.dismiss();
        if (success) {
            ToastUtils.showShort(this, getString(R.string.tx_send_validate_success));
            EventBus.getDefault().post(new PhoneVerifyEvenet("refresh"));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }, 500);
        }
    }

    public void sendVerificationCode() {
        // The button and country picker stay disabled until the countdown finishes, or until the
        // request fails (onSendCodeFailed ends the countdown).
        setGetCodeButtonEnabled(false);
        setCountryEnabled(false);

        // The timer starts before the request thread, so a fast failure in onSendCodeFailed always
        // finds a timer to cancel and finish.
        startCountDown(countDownMillis, 1000L);

        //get phone verification code from server
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Empty userPhone sends the typed number to the add-phone endpoint; otherwise the
                // default-code endpoint is used.
                if (Utils.isEmpty(userPhone)) {
                    requestVerifyCode();
                } else {
                    sendCodeWithoutPhone();
                }
            }
        }).start();

        // Focus moves to the code field right away, without waiting for the send to succeed.
        codeInput.requestFocus();
    }


    public final String getInputPhone() {
        // The field is disabled only in locked mode, where it shows the formatted number, so the
        // raw userPhone is returned there instead.
        if (phoneNumberInput.isEnabled()) {
            return phoneNumberInput.getText().toString().trim();
        } else {
            return userPhone;
        }
    }

    public final void setGetCodeButtonEnabled(boolean enabled) {
        getCodeButton.setEnabled(enabled);
        // The text color follows the state: orange when enabled, gray when disabled.
        getCodeButton.setTextColor(ContextCompat.getColor(this,
                enabled ? R.color.orange : R.color.gray));
    }

    public void setCountryEnabled(boolean enabled) {
        // In locked mode the country row is GONE and is left alone here.
        if (countryLayout.getVisibility() == View.VISIBLE) {
            countryLayout.setEnabled(enabled);
        }
    }

    public void showRetry() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Decides the mode. The user's phone is read into userPhone, the country row shows only when
     * it is empty, and the field is locked when it is present.
     */
    public void bindUser(User user) {
        retryLayout.setVisibility(View.GONE);
        userPhone = user.getPhone();
        if (Utils.isEmpty(userPhone)) {
            countryLayout.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            // Example: the default country shows "China(+86)" and the title "+86". With no phone
            // code, the name and a generic phone-number label are shown.
            if (!Utils.isEmpty(country.getPhoneCode())) {
                countryNameText.setText(country.getName() + "(+" + country.getPhoneCode() + ")");
                this.phoneNumberTitle.setTextColor(getResources().getColor(R.color.gray));
                this.phoneNumberTitle.setTextSize(13);
                this.phoneNumberTitle.setText("+" + country.getPhoneCode());
            } else {
                countryNameText.setText(country.getName());
                this.phoneNumberTitle.setTextColor(getResources().getColor(R.color.black));
                this.phoneNumberTitle.setTextSize(14);
                this.phoneNumberTitle.setText(getResources().getString(R.string.verification_phone_number));

            }

        } else {
            countryLayout.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            // The replacement country carries only the user's ISO, which later send and bind
            // requests pass on. The watcher's length rule then compares this ISO with
            // countryIsoCode.
            country = new Country("", "", user.getCountryIso());
        }

        if (!Utils.isEmpty(userPhone)) {
            // setText fires the watcher while the field is still enabled. The explicit enable call
            // that follows overrides what the watcher decided from the formatted text.
            phoneNumberInput.setText(Utils.formatPhoneNumber(userPhone));
            phoneNumberInput.setEnabled(false);
            setGetCodeButtonEnabled(true);
            clearIcon.setVisibility(View.GONE);
        } else {
            setGetCodeButtonEnabled(false);
        }
    }

    /**
     * This returns early while a countdown runs, so a second tap cannot restart or stack timers.
     */
    public final void startCountDown(long millisInFuture, long countDownInterval) {
        if (countDownTimer != null) return;
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                setGetCodeButtonEnabled(false);
                // The label shows whole seconds by integer division: for example, 42500 ms left
                // with a 1000 ms interval shows "(42s)".
                getCodeButton.setText(getResources().getString(R.string.register_renren_bit_verification_send_success)
                        + "(" + millisUntilFinished / countDownInterval + "s)");
            }

            @Override
            public void onFinish() {
                setCountryEnabled(true);
                // The idle label must be restored before the watcher runs, because the watcher
                // enables the button only when that label is shown.
                getCodeButton.setText(R.string.register_avatar_phone_get_verification_code_text);
                // Clearing the timer lets the next sendVerificationCode start a new countdown.
                countDownTimer = null;
                if (phoneNumberInput.isEnabled()) {
                    // The watcher is re-run with the current inputs; its arguments are ignored. In
                    // locked mode the button is simply enabled again.
                    phoneTextWatcher.onTextChanged("", 0, 0, 0);
                } else {
                    setGetCodeButtonEnabled(true);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * This stops the timer without calling onFinish, so the label and country row are not reset;
     * finish relies on that.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Repeats the first load with the same wait indicator.
     */
    public void retry() {
        showDefaultWaitDialog();
        loadUser();
    }

    /**
     * Locked-mode confirm: only the code is sent. A returned cookie is saved together with the
     * stored phone, and success is reported even when no cookie comes back. Only a RetrofitError
     * counts as failure.
     */
    public void submitCode() {
        try {
            UserService.RegisterResult result = ApiClient2.getService(UserService.class).getRrbitCookie(codeInput.getText().toString().trim());
            if (result.getCookie() != null) {
                UserSession.getInstance().savePhoneAndToken(getInputPhone(), result.getCookie());
            }
            postResult(true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            postResult(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's own result, with a non-null "country" extra, changes the selection.
        // The labels follow the same two cases as bindUser, and the buttons are re-checked only at
        // the next edit.
        if (requestCode == countryRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            Country newCountry = (Country) data.getSerializableExtra("country");
            if (newCountry != null) {
                country = newCountry;

                if (!Utils.isEmpty(newCountry.getPhoneCode())) {
                    countryNameText.setText(country.getName() + "(+" + country.getPhoneCode() + ")");
                    this.phoneNumberTitle.setTextColor(getResources().getColor(R.color.gray));
                    this.phoneNumberTitle.setTextSize(13);
                    this.phoneNumberTitle.setText("+" + country.getPhoneCode());
                } else {
                    countryNameText.setText(country.getName());
                    this.phoneNumberTitle.setTextColor(getResources().getColor(R.color.black));
                    this.phoneNumberTitle.setTextSize(14);
                    this.phoneNumberTitle.setText(getResources().getString(R.string.verification_phone_number));

                }

            }
        }
        // The base class is still called for every request code after the picker result has been
        // handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
