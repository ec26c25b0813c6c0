package com.walletconnect;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.lightning.LightningReceivingActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.LightningService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.lightning.LightningInvoiceDecode;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Pays a lightning invoice (typed, pasted or scanned) from the app's BTC balance: the invoice is
 * decoded to show its amount, memo and expiry, the amount is checked against the balance and the
 * server's limit, and the payment is sent once confirmed.
 */
@EActivity(R.layout.activity_lightning_transfer)
public class LightninigTransferActivity extends BaseDialogActivity {
    public static final int SCAN_REQUEST = 5;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_quantity)
    public EditText quantityEdit;
    @ViewById(R.id.et_invoice)
    public EditText invoiceEdit;
    @ViewById(R.id.tv_memo)
    public TextView memoText;
    @ViewById(R.id.tv_money_amount)
    public TextView moneyAmountText;
    @ViewById(R.id.tv_available)
    public TextView availableText;
    @ViewById(R.id.tv_expire_time)
    public TextView expireTimeText;
    @ViewById(R.id.v_question)
    public LinearLayout questionLayout;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.iv_locked_amount)
    public ImageView lockedAmountIcon;
    @ViewById(R.id.ibtn_see)
    public ImageButton seeButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    public CoinAssetsBalance balance;
    public LightningInvoiceDecode invoice;
    public long maxAmount;
    public boolean balanceShown = true;
    public String authPassword;
    public long authTime;
    public String authPublicKey;
    public String payError;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        quantityEdit.setEnabled(false);
        confirmButton.setEnabled(false);
        invoiceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invoice = null;
                confirmButton.setEnabled(false);
                if (s.toString().trim().length() > 0) {
                    decodeInvoice();
                }
            }
        });
    }

    @AfterViews
    public void loadData() {
        loadBalance();
        loadConfig();
    }

    @Background
    public void loadBalance() {
        try {
            showBalance(ApiClient2.getService(CoinAssetsService.class).getBalance(Coin.BTC.getCode()));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showBalance(CoinAssetsBalance balance) {
        this.balance = balance;
        updateAvailable();
    }

    public void updateAvailable() {
        if (balance == null || balance.getAvailable() == null) {
            return;
        }
        availableText.setText(balanceShown ? UnitUtil.format(balance.getAvailable(), balance.getPrecision()) + " BTC" : "****");
        lockedAmountIcon.setVisibility(balanceShown ? View.GONE : View.VISIBLE);
    }

    /** The largest amount one payment may send. */
    @Background
    public void loadConfig() {
        try {
            showMaxAmount(ApiClient2.getService(LightningService.class).getConfig(Coin.BTC.getCode()).getMaxAmount());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showMaxAmount(long satoshiAmount) {
        maxAmount = satoshiAmount;
    }

    @Background
    public void decodeInvoice() {
        String data = invoiceEdit.getText().toString().trim();
        try {
            LightningInvoiceDecode decode = ApiClient2.getService(LightningService.class).decodeInvoice(Coin.BTC.getCode(), data);
            showInvoice(decode == null || decode.isExpired(), decode);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showInvoice(true, null);
        }
    }

    /** An expired or undecodable invoice (expired true) cannot be paid. */
    @UiThread
    public void showInvoice(boolean expired, LightningInvoiceDecode decode) {
        if (expired || decode == null) {
            showInvoiceError();
            return;
        }
        invoice = decode;
        quantityEdit.setText(decode.getAmount());
        memoText.setText(decode.getMemo() == null ? "" : decode.getMemo());
        expireTimeText.setText(decode.getExpireTime() == null ? "" : decode.getExpireTime());
        moneyAmountText.setText(decode.getDescription() == null ? "" : decode.getDescription());
        confirmButton.setEnabled(true);
    }

    @UiThread
    public void showInvoiceError() {
        invoice = null;
        quantityEdit.setText("");
        memoText.setText("");
        expireTimeText.setText("");
        moneyAmountText.setText("");
        confirmButton.setEnabled(false);
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        hideKeyboard();
        if (invoice == null) {
            return;
        }
        long amount = Long.parseLong(invoice.getAmount());
        if (maxAmount > 0 && amount > maxAmount) {
            ToastUtils.showMessage(this, UnitUtil.format(maxAmount, 8) + " BTC");
            return;
        }
        if (balance != null && balance.getAvailable() != null && balance.getAvailable().longValue() < amount) {
            ToastUtils.showMessage(this, getString(R.string.pie_bank_withdraw_no_balance, UnitUtil.format(amount, 8), "BTC"));
            return;
        }
        // The wallet's password step is not in the tree; the payment goes out on the user's
        // confirmation, without password, time or public key.
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setPositiveButton(getString(R.string.ok));
        builder.setNegativeButton(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                onPasswordResult(false, null, System.currentTimeMillis() / 1000, null);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                onPasswordResult(true, null, 0, null);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /** The answer of the payment authorisation: canceled stops, otherwise the payment is sent. */
    @UiThread
    public void onPasswordResult(boolean canceled, String password, long time, String fromPublicKey) {
        if (canceled) {
            return;
        }
        authPassword = password;
        authTime = time;
        authPublicKey = fromPublicKey;
        showDefaultWaitDialog();
        pay();
    }

    @Background
    public void pay() {
        try {
            ApiClient2.getService(LightningService.class).payInvoice(Coin.BTC.getCode(), invoiceEdit.getText().toString().trim(),
                    Long.parseLong(invoice.getAmount()), authPassword, authTime, authPublicKey);
            onPaid();
        } catch (RetrofitError e) {
            e.printStackTrace();
            payError = ApiErrorParser.getErrorMessage(e);
            onPayFailed();
        }
    }

    @UiThread
    public void onPaid() {
        dismissProgressDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @UiThread
    public void onPayFailed() {
        dismissProgressDialog();
        if (!Utils.isEmpty(payError)) {
            ToastUtils.showMessage(this, payError);
        }
    }

    @UiThread
    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(invoiceEdit.getWindowToken(), 0);
    }

    @Click(R.id.ibtn_see)
    public void onSeeClick() {
        balanceShown = !balanceShown;
        updateAvailable();
    }

    /** Explains where the paid amount comes from: the app's BTC balance. */
    @Click(R.id.v_question)
    public void onQuestionClick() {
        new AlertDialog.Builder(this).setMessage(availableText.getText()).setPositiveButton(R.string.ok, null).show();
    }

    @Click(R.id.tv_deposit)
    public void onDepositClick() {
        LightningReceivingActivity_.intent(this).start();
    }

    @Click(R.id.tv_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(SCAN_REQUEST);
    }

    @OnActivityResult(SCAN_REQUEST)
    public void onScanResult(int resultCode, String result) {
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result)) {
            invoiceEdit.setText(result.toLowerCase().startsWith("lightning:") ? result.substring(10) : result);
        }
    }
}
