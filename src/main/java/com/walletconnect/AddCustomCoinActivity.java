package com.walletconnect;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Adds a token to the user's coins by its contract address, symbol and decimals (opened from the
 * coin list, which reloads on RESULT_OK). The token is saved with the server, like the
 * user's other coins (CoinApi).
 */
@EActivity(R.layout.activity_add_custom_coin)
public class AddCustomCoinActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_address)
    public EditText addressEdit;
    @ViewById(R.id.et_symbol)
    public EditText symbolEdit;
    @ViewById(R.id.et_decimal)
    public EditText decimalEdit;
    @ViewById(R.id.tv_save)
    public TextView saveText;
    @SystemService
    public InputMethodManager inputMethodManager;

    public String symbol;
    public int decimal;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Click(R.id.tv_save)
    public void onSaveClick() {
        String address = addressEdit.getText().toString().trim();
        symbol = symbolEdit.getText().toString().trim();
        String decimalText = decimalEdit.getText().toString().trim();
        if (Utils.isEmpty(address) || Utils.isEmpty(symbol) || Utils.isEmpty(decimalText)) {
            return;
        }
        try {
            decimal = Integer.parseInt(decimalText);
        } catch (NumberFormatException e) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(addressEdit.getWindowToken(), 0);
        showDefaultWaitDialog();
        checkAddress(address);
    }

    /** Only a well-formed contract address goes on to be saved. */
    @Background
    public void checkAddress(String address) {
        if (AddressValidator.isEthAddress(address)) {
            saveCoin(address);
        } else {
            onSaveFailed(getString(R.string.platform_address_validation_error));
        }
    }

    @Background
    public void saveCoin(String address) {
        try {
            BooleanResult result = ApiClient2.getService(CoinApi.class).addCustomCoin(address, symbol, decimal);
            if (result != null && result.isSuccess()) {
                onSaved();
            } else {
                onSaveFailed(getString(R.string.network_server_error));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            onSaveFailed(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void onSaved() {
        dismissProgressDialog();
        setResult(RESULT_OK);
        finish();
    }

    @UiThread
    public void onSaveFailed(String message) {
        dismissProgressDialog();
        if (!Utils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }
}
