package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.PriceService;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.Currency;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Transfer of an EOS-chain coin (coinDetail) from the selected EOS account to another account,
 * with a memo; the transfer is signed and pushed through EOSDataManager.
 */
@EActivity(R.layout.activity_eos_send_tx)
public class EosSendTxActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;
    public static final int REQUEST_ADDRESS_BOOK = 102;
    public static final int REQUEST_ACCOUNT = 121;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tv_coin_code)
    public TextView coinCodeText;
    @ViewById(R.id.tv_available)
    public TextView availableText;
    @ViewById(R.id.tv_amount_money)
    public TextView amountMoneyText;
    @ViewById(R.id.et_address)
    public EditText addressEdit;
    @ViewById(R.id.et_memo)
    public EditText memoEdit;
    @ViewById(R.id.et_quantity)
    public EditText quantityEdit;
    @ViewById(R.id.v_amount)
    public LinearLayout amountLayout;
    @ViewById(R.id.v_address)
    public LinearLayout addressLayout;
    @ViewById(R.id.ibtn_address_clear)
    public ImageButton addressClearButton;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    @Pref
    public AppPreferences_ prefs;

    @Extra
    public CoinDetail coinDetail;

    public final EOSDataManager dataManager = new EOSDataManager();
    public EosAccountInfo account;
    public BigInteger balance = BigInteger.ZERO;
    public String price;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        coinCodeText.setText(coinDetail.getSymbol());
        addressClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressEdit.setText("");
            }
        });
        quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showAmountMoney(getAmount(), price);
            }
        });
    }

    @AfterViews
    public void initData() {
        dataManager.eosAccount = coinDetail.getCode();
        loadAccount();
    }

    public void loadAccount() {
        account = CoinRegistry.getSelectedAccount(coinDetail.getCode());
        accountNameText.setText(account == null ? "" : account.getAccountName());
        showProgress(true);
        loadBalance();
    }

    @Background
    public void loadBalance() {
        try {
            if (coinDetail.isToken() || account == null) {
                showBalance(coinDetail.getBalance() == null ? "0" : coinDetail.getBalance().toString(), 0);
            } else {
                showBalance(ApiClient2.getService(EOSService.class).getAccountBalance(coinDetail.getCode(), account.getAccountName()).toString(), 0);
            }
            showPrice(ApiClient2.getService(PriceService.class).getPrice(CoinHelper.getCodePrefix(coinDetail.getCode()), Currency.currentCurrency().currencyCode()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        } finally {
            showProgress(false);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBalance(String balance, long tokenId) {
        this.balance = new BigInteger(balance);
        availableText.setText(new BigDecimal(this.balance).movePointLeft(coinDetail.getDecimal()).toPlainString() + " " + coinDetail.getSymbol());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPrice(PriceService.PriceResult priceResult) {
        price = priceResult == null ? null : String.valueOf(priceResult.getPrice());
        showAmountMoney(getAmount(), price);
    }

    /** The fiat value of amount (in the coin's smallest units) at rate. */
    @UiThread
    public void showAmountMoney(BigInteger amount, String rate) {
        if (amount == null || Utils.isEmpty(rate)) {
            amountMoneyText.setText("");
            return;
        }
        BigDecimal value = new BigDecimal(amount).movePointLeft(coinDetail.getDecimal()).multiply(new BigDecimal(rate));
        amountMoneyText.setText(Utils.formatFiat(value));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void fillAmount(String amount, long tokenId) {
        quantityEdit.setText(amount);
        quantityEdit.setSelection(quantityEdit.getText().length());
    }

    public BigInteger getAmount() {
        String text = quantityEdit.getText().toString().trim();
        if (Utils.isEmpty(text)) {
            return null;
        }
        try {
            return new BigDecimal(text).movePointRight(coinDetail.getDecimal()).toBigInteger();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Checks that the target account exists on the chain, then asks for confirmation. */
    @Background
    public void checkAccount(String accountName, long amount) {
        try {
            BooleanResult result = ApiClient2.getService(EOSService.class).checkAccountExists(coinDetail.getCode(), accountName);
            confirmTransfer(result != null && result.isSuccess(), amount, accountName, coinDetail.getSymbol());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        } finally {
            showProgress(false);
        }
    }

    @UiThread
    public void confirmTransfer(boolean accountExists, final long amount, final String account, String symbol) {
        if (!accountExists) {
            ToastUtils.showError(this, getString(R.string.eos_transfer_account_difference));
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setTitle(getString(R.string.eos_transfer_title));
        builder.setMessage(new BigDecimal(amount).movePointLeft(coinDetail.getDecimal()).toPlainString() + " " + symbol + " -> " + account);
        ConfirmDialog dialog = builder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                showProgress(true);
                transfer(account, amount);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void transfer(String accountName, long amount) {
        try {
            // The chain's core coin has no contract of its own: its transfers are eosio.token's.
            String contract = Utils.isEmpty(coinDetail.getContractAddress()) ? "eosio.token" : coinDetail.getContractAddress();
            dataManager.transfer(account.getAccountName(), accountName, amount, contract,
                    coinDetail.getSymbol(), memoEdit.getText().toString(), coinDetail.getDecimal(), account);
            onTransferred();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(e);
        } finally {
            showProgress(false);
        }
    }

    @UiThread
    public void onTransferred() {
        SendTxSuccessActivity_.intent(this).setCoinCode(coinDetail.getCode()).setTokenCode(coinDetail.getSymbol())
                .setDecimal(coinDetail.getDecimal()).setSendAmount(getAmount().toString())
                .setTargetAddress(addressEdit.getText().toString().trim()).setMemoInfo(memoEdit.getText().toString()).start();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @UiThread
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            showDefaultWaitDialog();
        } else {
            dismissProgressDialog();
        }
    }

    @UiThread
    public void showError(RetrofitError error) {
        ToastUtils.showError(this, ApiErrorParser.getErrorMessage(error));
    }

    @UiThread
    public void onAccountChosen(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            loadAccount();
        }
    }

    public void onScanResult(int resultCode, String result) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result)) {
            addressEdit.setText(result.trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS_BOOK && resultCode == Activity.RESULT_OK && data != null) {
            Serializable selected = data.getSerializableExtra("SELECTED_ADDRESS_BOOK_KEY");
            if (selected instanceof AddressBook) {
                addressEdit.setText(((AddressBook) selected).getAddress());
            }
        }
    }

    @Click
    public void onConfirmClick() {
        String to = addressEdit.getText().toString().trim();
        BigInteger amount = getAmount();
        if (account == null) {
            ToastUtils.showError(this, getString(R.string.eos_select_account_name, CoinHelper.getSimpleCode(coinDetail.getCode())));
            return;
        }
        if (Utils.isEmpty(to) || amount == null || amount.signum() <= 0) {
            return;
        }
        if (amount.compareTo(balance) > 0) {
            ToastUtils.showError(this, getString(R.string.eos_balance_insufficient));
            return;
        }
        showProgress(true);
        checkAccount(to, amount.longValue());
    }

    @Click
    public void onEosAccountClick() {
        EosAccountManagerActivity_.intent(this).coinCode(coinDetail.getCode()).startForResult(REQUEST_ACCOUNT);
    }

    @Click
    public void onAddressBookClick() {
        AddressBookActivity_.intent(this).withCoinCode(coinDetail.getCode()).withSelectable(true).startForResult(REQUEST_ADDRESS_BOOK);
    }

    @Click
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @Click
    public void onAllClick() {
        fillAmount(new BigDecimal(balance).movePointLeft(coinDetail.getDecimal()).toPlainString(), 0);
    }

    @Click
    public void onCoinCodeClick() {
        quantityEdit.requestFocus();
    }
}
