/*
 * Sends the typed name to AccountLoginFlow.loginWithAddress with the GXCHAIN code, inside
 * ActivityResultHelper.execute, and disables the button while the request runs. One second after
 * the result arrives, a registration closes the screen with RESULT_OK, and any other outcome
 * enables the button again. asyncHelper is created in setupViews and sees every activity result
 * first, so onActivityResult depends on the views having been set up.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Screen for creating a Coin.GXCHAIN account. The create button is enabled only while the typed
 * name passes both AddressValidator checks.
 */
@EActivity(R.layout.activity_gxc_create_account)
public class CreateGxcAccountActivity extends BaseDialogActivity {

    @ViewById
    public androidx.appcompat.widget.Toolbar toolbar;
    @ViewById
    public TextView descriptionText;
    @ViewById
    public EditText nameInput;
    @ViewById
    public Button createButton;

    public ActivityResultHelper asyncHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the helper consumes stop here. All other results go to the default handling.
        if (asyncHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Click
    public void onCreateClick() {
        // The button is disabled inside the runnable, so it stays enabled unless the helper
        // actually runs it.
        asyncHelper.execute(new Runnable() {
            @Override
            public void run() {
                createButton.setEnabled(false);
                // The name is trimmed before it is sent, but the check in onTextChanged tests the
                // untrimmed text.
                new AccountLoginFlow(CreateGxcAccountActivity.this).loginWithAddress(Coin.GXCHAIN.getCode(), new AccountLoginFlow.ResultListener() {
                    @Override
                    public void onResult(boolean isRegister, User user) {
                        (isRegister ? createButton : createButton).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only a registration ends the screen. On failure, the button is
                                // enabled again so the user can edit the name and retry.
                                if (isRegister) {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    createButton.setEnabled(true);
                                }
                            }
                        }, 1000);
                    }
                }, nameInput.getText().toString().trim());
            }
        });
    }

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }

        // Created here, once the views are injected, not in onCreate. onActivityResult calls it
        // with no null check.
        asyncHelper = new ActivityResultHelper(this);
        nameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // nameInput is marked selected exactly while the name fails either check.
                if (AddressValidator.isValidName(nameInput.getText().toString()) && AddressValidator.isValidNameFormat(nameInput.getText().toString())) {
                    createButton.setEnabled(true);
                    nameInput.setSelected(false);
                } else {
                    createButton.setEnabled(false);
                    nameInput.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Fills the description with the chain's short code.
        descriptionText.setText(getString(R.string.coin_create_account, Coin.GXCHAIN.getSimpleCoincode()));
    }
}
