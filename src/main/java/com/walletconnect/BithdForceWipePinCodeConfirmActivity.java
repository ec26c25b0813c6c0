package com.walletconnect;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Last step of wiping a hardware wallet whose PIN is forgotten: the user types the device's name
 * (the code asked for in et_code is the saved device name) to enable Next, which wipes the
 * device, drops its account and returns RESULT_OK.
 */
@EActivity(R.layout.activity_bithd_force_wipe_pin_code_confirm)
public class BithdForceWipePinCodeConfirmActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_next)
    public Button nextButton;
    @ViewById(R.id.et_code)
    public EditText codeInput;
    @ViewById(R.id.tv_des)
    public TextView desText;

    @Pref
    public AppPreferences_ prefs;

    public final CommandPresenter commandPresenter = new CommandPresenter();

    public String expectedCode() {
        String name = prefs.getDeviceName().get();
        return name == null ? "" : name.trim();
    }

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        desText.setText(expectedCode());
        setNextEnabled(false);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = expectedCode();
                setNextEnabled(!code.isEmpty() && code.equalsIgnoreCase(s.toString().trim()));
            }
        });
    }

    @Click(R.id.btn_next)
    public void onNextClick() {
        showProgress(true);
        wipeDevice();
    }

    @Background
    public void wipeDevice() {
        final TrezorSession session = new TrezorSession(new FeaturesCallback() {
            @Override
            public void onRecoverStart() {
                commandPresenter.closeSession();
                removeAccount();
            }

            @Override
            public void onWipeFailed() {
                commandPresenter.closeSession();
                showProgress(false);
                showWipeFailed();
            }
        });
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session s, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    session.wipeDevice();
                } else {
                    showProgress(false);
                    showWipeFailed();
                }
            }
        });
    }

    /** The wiped device's account is gone: it is dropped and the app's own account taken again. */
    @Background
    public void removeAccount() {
        WalletManager manager = WalletManager.getInstance();
        manager.removeAccount(manager.getCurrentName());
        manager.selectMelrofenAccount();
        HardwareWalletChecker.disconnect();
        showProgress(false);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @UiThread
    public void showWipeFailed() {
        ToastUtils.showMessage(this, getString(R.string.bithd_account_error_wipe));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showProgress(boolean visible) {
        if (visible) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }
}
