package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_profile_name)
public class PersonalProfileNameActivity extends SwipeRightActivity {
    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public EditText nameInput;

    @ViewById
    public TextView nameTipView;

    @ViewById
    public Button clearButton;

    @ViewById
    public Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white));
    }

    @Click
    public void onClearClick() {
        nameInput.setText("");
    }

    /**
     * The name is trimmed before validation and before comparison with the current name.
     */
    @Click
    public void onConfirmClick() {
        final String name = nameInput.getText().toString().trim();

        if (Utils.isEmpty(name) || !AddressValidator.isValidName(name)) {
            ToastUtils.showMessage(this, getString(R.string.register_nameGender_name_validation));
            return;
        }

        // An unchanged name closes the screen without a request and without setting RESULT_OK.
        if (Utils.isEqual(User.getCurrentUser().getName(), name)) {
            finish();
            return;
        }

        // The keyboard is hidden before the wait dialog appears.
        inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        showDefaultWaitDialog();

        checkNameAvailable(name, new Runnable() {
            @Override
            public void run() {
                saveName(name);
            }
        });
    }

    /**
     * A name that is taken shows a toast, and a network error only dismisses the dialog. In both
     * cases r never runs and the screen stays open.
     */
    @Background
    public void checkNameAvailable(String name, Runnable r) {
        try {
            boolean result = ApiClient2.getService(UserService.class).checkNameAvailability(name).getResult();
            if (!result) {
                dismissProgressDialog();
                ToastUtils.showToast(this, R.string.register_nameGender_name_availability);
                return;
            }

            r.run();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void saveName(String name) {
        try {
            final User user = ApiClient2.getService(UserService.class).updateUser(name, null, null, null);
            new AppPreferences_(this).edit()
                    .name().put(user.getName())
                    .avatar().put(user.getAvatar())
                    .description().put(user.getDescription())
                    .gender().put(user.getGender().value())
                    .apply();
            finishWithResult(true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A failed save only dismisses the dialog. The activity stays open for another
            // attempt.
            finishWithResult(false);
        }
    }

    public void finishWithResult(boolean result) {
        dismissProgressDialog();
        if (result) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @AfterViews
    public void initViews() {
        setupToolbar();

        final User user = User.getCurrentUser();
        // The cursor is placed after the existing name.
        if (!Utils.isEmpty(user.getName())) {
            nameInput.setText(user.getName());
            nameInput.setSelection(user.getName().length());
        } else {
            nameInput.setText("");
        }

        nameInput.addTextChangedListener(new TextWatcher() {
            // The tip is hidden and the text turns gray at the start of each edit, then the tip is
            // shown again after the edit.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                nameInput.setTextColor(getResources().getColor(R.color.gray));
                nameTipView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameTipView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setupToolbar() {
        if (toolbar != null) {
            // The title is cleared before the toolbar becomes the action bar.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }
}
