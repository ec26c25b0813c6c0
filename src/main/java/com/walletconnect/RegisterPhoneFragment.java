/*
 * Drives the phone step of registration: the user asks for an SMS code, then submits phone, code
 * and password, and on success moves on to the next step. Sending a code shows a spinner and hands
 * the verifyPhone reply to SendCodeCallback, which runs the countdown. Submitting hides the form
 * behind a loading view and calls verifyPhoneLogin. handleRegisterResult then either saves the
 * credentials and advances, or brings the form back. The view fields are public because
 * SendCodeCallback and the countdown classes toggle them directly.
 */
package com.walletconnect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_register_phone)
public class RegisterPhoneFragment extends BaseRegisterFragment {
    @ViewById
    public EditText phoneEdit;
    @ViewById
    public EditText codeEdit;
    @ViewById
    public EditText passwordEdit;
    @ViewById
    public Button sendCodeButton;
    @ViewById
    public Button nextButton;
    @ViewById
    public TextView countdownText;
    @ViewById
    public View contentView;
    @ViewById
    public View loadingView;
    @ViewById
    public View successView;
    @ViewById
    public View sendingView;


    @SystemService
    public InputMethodManager inputMethodManager;
    @SystemService
    public TelephonyManager telephonyManager;


    @AfterViews
    public void fillPhoneNumber() {
        // The prefill is skipped whenever the SIM's number fails the validator, which leaves the
        // field for the user to fill in.
        String phone = telephonyManager.getLine1Number();
        if (!AddressValidator.isValidPhone(phone)) {
            return;
        }
        phoneEdit.setText(phone);
    }


    /**
     * REUSE runs the body at once when already on the UI thread and posts it otherwise; submit
     * calls it from a click, so there it runs synchronously.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoading() {
        contentView.setVisibility(View.INVISIBLE);
        successView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Click
    public void sendCode() {
        if (!AddressValidator.isValidPhone(phoneEdit.getText().toString())) {
            ToastUtils.show(getActivity(), R.string.register_phone_phone_validation);
            return;
        }
        // The spinner replaces both the button and the countdown until SendCodeCallback decides
        // which to show, so the button can't be tapped again meanwhile.
        sendingView.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
        sendCodeButton.setVisibility(View.INVISIBLE);
        UserService service = this.userService;
        Call<BooleanResult> call = service.verifyPhone(phoneEdit.getText().toString());
        call.enqueue(new SendCodeCallback(this));
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only when entering does the phone field get focus, and the soft keyboard opens 1200 ms
        // later.
        if (enter) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    phoneEdit.requestFocus();
                    inputMethodManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 1200);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Click
    public void submit() {
        // An empty field stops submission silently; only an invalid phone gets a toast.
        if (Utils.isEmpty(phoneEdit.getText()) || Utils.isEmpty(codeEdit.getText()) || Utils.isEmpty(passwordEdit.getText())) {
            return;
        }
        if (!AddressValidator.isValidPhone(phoneEdit.getText().toString())) {
            ToastUtils.show(getActivity(), R.string.register_phone_phone_validation);
            return;
        }
        showLoading();
        // Register once the keyboard is hidden, or right away if it was not shown
        boolean isHiding = inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS,
                new ResultReceiver(null) {
                    @Override
                    public void onReceiveResult(int resultCode, Bundle resultData) {
                        super.onReceiveResult(resultCode, resultData);
                        register();
                    }
                });
        if (!isHiding) {
            register();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleRegisterResult(boolean success) {
        loadingView.setVisibility(View.GONE);
        if (success) {
            appPreferences.edit().password().put(passwordEdit.getText().toString())
                    .getPhoneField().put(phoneEdit.getText().toString()).apply();
            successView.setVisibility(View.VISIBLE);
            // navigateNext is delayed 300 ms, so the success view stays on screen briefly before
            // the fragment is replaced.
            navigateNext();
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @UiThread(delay = 300)
    public void navigateNext() {
        // Without a host nothing happens, and the success view stays showing.
        if (host != null) {
            // The step after the phone is the avatar step (RegisterActivity: phone, avatar, main).
            Fragment fragment = RegisterAvatarFragment.builder().build();
            host.replaceFragment(fragment);
        }
    }

    @Background
    public void register() {
        UserService service = this.userService;
        Call<UserService.RegisterResult> call = service.verifyPhoneLogin(phoneEdit.getText().toString(),
                codeEdit.getText().toString(), passwordEdit.getText().toString());
        call.enqueue(new Callback<UserService.RegisterResult>() {
            @Override
            public void onFailure(Call<UserService.RegisterResult> call, Throwable t) {
                handleRegisterResult(false);
            }

            @Override
            public void onResponse(Call<UserService.RegisterResult> call, Response<UserService.RegisterResult> response) {
                // Success needs both a 2xx status and a non-empty token; for example, a 200 reply
                // with an empty token counts as a failure.
                handleRegisterResult(response.isSuccessful() && !Utils.isEmpty(response.body().getToken()));
            }
        });
    }
}
