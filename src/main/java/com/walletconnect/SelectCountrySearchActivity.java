package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melrofen.R;
import com.melrofen.model.Country;
import com.melrofen.util.Utils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog-style country picker over the countries passed in as extras. A tap on a row returns that
 * country under the "country" extra with RESULT_OK.
 */
@EActivity(R.layout.activity_select_country_search)
public class SelectCountrySearchActivity extends BaseDialogActivity {
    @Extra
    public boolean showAllOption;
    @Extra
    public Country selectedCountry;
    @Extra
    public ArrayList<Country> countries;

    @ViewById
    public EditText searchInput;
    @SystemService
    public InputMethodManager inputMethodManager;
    @ViewById
    public ListView countryList;
    @ViewById
    public Button clearButton;

    public CountryAdapter adapter;

    @AfterViews
    public void setupViews() {
        setupAdapter();
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is consumed, and only when there is text. The
                // key-up event and Enter on an empty field return false and fall through to
                // default handling.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && searchInput.getText().toString().length() > 0) {
                    onSearchSubmit();
                    return true;
                }
                return false;
            }
        });
    }

    public TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear button only while the field has text.
            setClearButtonVisible(searchInput.getText().toString().isEmpty());
            // Filters on the new text at every keystroke, so the list tracks the field without
            // waiting for Enter.
            adapter.getFilter().filter(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Click
    public void onCancelClick() {
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launch intent through the same path as any later intent, so both are handled
        // alike.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Click
    public void onClearClick() {
        if (searchInput != null) {
            searchInput.setText("");
        }
    }

    public void setClearButtonVisible(boolean empty) {
        clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public final void setupAdapter() {
        // The adapter is built and filled only once. Later calls just reattach it to the list,
        // keeping the current filter.
        if (adapter == null) {
            adapter = new CountryAdapter(new ArrayList<>(),
                    new CountryAdapter.OnCountrySelectedListener() {
                        @Override
                        public void onCountrySelected(Country country) {
                            // Reuses the launch intent as the result, so its original extras are
                            // returned along with "country".
                            Intent intent = getIntent();
                            intent.putExtra("country", country);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    },
                    selectedCountry,
                    showAllOption
            );

            adapter.setCountries(countries);
        }
        countryList.setAdapter(adapter);
    }

    public void onSearchSubmit() {
        // Only plain spaces are stripped, so a query made only of spaces does not dismiss the
        // keyboard.
        String query = searchInput.getText().toString().replace(" ", "");
        if (!Utils.isNullOrEmpty(query)) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
