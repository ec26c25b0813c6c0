package com.walletconnect;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Head of the EOS CPU rental list: the account that receives the rented CPU, typed in, with a
 * button that clears it (shown only while there is text).
 */
@EViewGroup(R.layout.view_cpu_rental_header)
public class CpuRentalAccountHeader extends FrameLayout {
    @ViewById(R.id.et_account_name)
    public EditText accountNameEdit;
    @ViewById(R.id.v_account_name)
    public LinearLayout accountNameLayout;
    @ViewById(R.id.tv_clear)
    public TextView clearButton;

    @SystemService
    public InputMethodManager inputMethodManager;

    public CpuRentalAccountHeader(Context context) {
        super(context);
    }

    @AfterViews
    public void bindViews() {
        clearButton.setVisibility(View.GONE);
        accountNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public String getAccountName() {
        return accountNameEdit.getText().toString().trim();
    }

    @Click(R.id.tv_clear)
    public void onClearClick() {
        accountNameEdit.setText("");
    }

    @Click(R.id.v_account_name)
    public void onAccountNameLayoutClick() {
        accountNameEdit.requestFocus();
        inputMethodManager.showSoftInput(accountNameEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
