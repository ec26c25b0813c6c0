package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.LightningService;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_lightning_receive)
public class LightningReceivingActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView priceText;
    @ViewById
    public EditText amountInput;
    @ViewById
    public EditText memoInput;
    @ViewById
    public Button submitButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    public double btcPrice = 0;

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Blank or non-numeric text makes the BigInteger constructor throw, landing in the
            // catch below and resetting the estimate to 0. The button state is set first, so it
            // still follows the text.
            try {
                // Any non-blank text enables submit, even text that is not a number;
                // validateAmount rejects that later.
                if (amountInput.getText().toString().trim().length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                // Converts the entered satoshi amount into the current fiat currency
                BigInteger amount = new BigInteger(amountInput.getText().toString().trim());
                // Stays at 0 until fetchBtcPrice has stored a price. Example: with a unit of
                // 100000000, 150000 at a price of 30000 gives 0.0015 × 30000 = 45.00.
                if (amount.signum() > 0 && btcPrice > 0) {
                    // divide() without a rounding mode throws ArithmeticException if the quotient
                    // does not terminate; the catch below handles that.
                    BigDecimal paymentETHValue = new BigDecimal(amount.toString())
                            .divide(new BigDecimal(CoinHelper.getUnit(Coin.BTC.getCode()).toString()));
                    BigDecimal tmp = paymentETHValue.multiply(BigDecimal.valueOf(btcPrice));
                    paymentETHValue = tmp.setScale(2, BigDecimal.ROUND_HALF_UP);
                    priceText.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " " + Utils.formatDecimal(paymentETHValue));
                } else {
                    priceText.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " " + "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
                priceText.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " " + "0");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @AfterViews
    public void initHelper() {
        new ActivityResultHelper(this);
    }

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }
        // Placeholder shown until a price is known and an amount is typed.
        priceText.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " " + "0");
        amountInput.addTextChangedListener(amountWatcher);
        // Dismissed in fetchBtcPrice's finally block, whether or not the request succeeds.
        showDefaultWaitDialog();
        fetchBtcPrice();
    }

    @Background
    public void fetchBtcPrice() {
        try {
            PriceService priceService = ApiClient2.getService(PriceService.class);
            // If the request fails, btcPrice keeps 0 and the estimate keeps showing 0.
            btcPrice = priceService.getPrice(Coin.BTC.getCoinPathUrl(), Currency.currentCurrency().currencyCode()).getPrice();
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            dismissProgressDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Click
    public void onSubmitClicked() {
        hideKeyboard();
        // Dismissed by showAmountError, showLimitError, showInvoice and the RetrofitError
        // handlers.
        showDefaultWaitDialog();
        validateAmount();
    }

    public final void hideKeyboard() {
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @UiThread
    public void showAmountError() {
        dismissProgressDialog();
        ToastUtils.show(LightningReceivingActivity.this, getString(R.string.tx_send_validate_failure_amount));
    }

    @UiThread
    public void showLimitError(long limit) {
        dismissProgressDialog();
        ToastUtils.show(LightningReceivingActivity.this, getString(R.string.lightning_transfer_limit, limit));
    }

    @Background
    public void validateAmount() {
        try {
            // Empty, non-numeric or out-of-range text throws NumberFormatException, handled as an
            // amount error below.
            long amount = Long.valueOf(amountInput.getText().toString().trim());
            LightningService lightningService = ApiClient2.getService(LightningService.class);
            LightningService.LightningConfig config = lightningService.getConfig(Coin.BTC.getCode());
            // The limit is inclusive: an amount equal to getMaxAmount() is accepted.
            if (config.getMaxAmount() >= amount) {
                requestInvoice(amount);
            } else {
                showLimitError(config.getMaxAmount());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            showAmountError();
        }
    }

    @UiThread
    public void showInvoice(LightningInvoice invoice) {
        dismissProgressDialog();
        try {
            // Invoice data arrives as Base64 and is replaced by its hex form. If decoding fails,
            // the original value is kept.
            if (!Utils.isEmpty(invoice.getData())) {
                invoice.setData(CoinUtils.toHexString(Base64.decode(invoice.getData(), Base64.DEFAULT)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new RefreshEvent("refresh"));
        // The result is set before finish() so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
        MyReceiveAddressActivity_.createIntentBuilder(this)
                .setCoinCode(Coin.BTC.getCode())
                .setLightning(true)
                .setInvoice(invoice)
                .start();
    }

    @Background
    public void requestInvoice(long amount) {
        // The memo is trimmed, and an empty memo is sent as an empty string.
        String memo = memoInput.getText().toString().trim();
        try {
            LightningService lightningService = ApiClient2.getService(LightningService.class);
            LightningInvoice invoice = lightningService.createInvoice(Coin.BTC.getCode(), amount, memo);
            if (invoice == null) {
                dismissProgressDialog();
                return;
            }
            showInvoice(invoice);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }
}
