package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;

/**
 * Saves or deletes a bank card and keeps the locally stored default card id in step with the
 * result.
 */
@EActivity
public class PaymentInfoEditBaseActivity extends BaseDialogActivity {
    public LoadingDialog progressDialog3 = LoadingDialogBuilder.builder().build();
    @Extra
    public BankCard bankCard;
    @Extra
    public AdPrice.PaymentMethod paymentMethod;
    @SystemService
    public InputMethodManager inputMethodManager;
    public AppPreferences_ settingsStore;

    public void submitBankCard(String imageUrl, AdPrice.PaymentMethod paymentMethod, boolean defaultPayment) {
        saveBankCard(imageUrl, paymentMethod, defaultPayment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        // Background saves and deletes read settingsStore, so they depend on this assignment
        // having run.
        settingsStore = new AppPreferences_(this);
    }

    public void confirmDelete() {

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.payment_bankcard_delete_prompt));
        builder.cancelText(getString(R.string.cancel));

        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                deleteBankCard();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * On failure the activity stays open; the progress dialog, if shown, is dismissed either way.
     */
    @UiThread
    public void onSaveFinished(boolean success) {
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
        if (progressDialog3 != null && progressDialog3.isAdded()) {
            progressDialog3.dismiss();
        }
    }

    @Background
    public void saveBankCard(String imageUrl, AdPrice.PaymentMethod paymentMethod, boolean defaultPayment) {
        try {
            // A null id is sent when no bankCard extra was given.
            Integer updateId = (bankCard == null) ? null : bankCard.bankCardIdNumber();
            PaymentInfoService paymentInfoService = ApiClient2.getService(PaymentInfoService.class);
            // bankCard is replaced by the card the service returns, so a later delete uses that
            // id.
            bankCard = paymentInfoService.updateBankCard(updateId, imageUrl, defaultPayment ? 1 : 0, paymentMethod);

            // -1 is the fallback when no default is stored. The default is written only when
            // defaultPayment is true, and unticking it leaves the stored id unchanged.
            if (settingsStore.defaultBankCardId().getOr(-1) != bankCard.bankCardIdNumber()) {
                if (defaultPayment) {
                    settingsStore.edit().defaultBankCard().put(bankCard.bankCardIdNumber()).apply();
                }
            }
            onSaveFinished(true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onSaveFinished(false);
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    public void onDeleteSucceeded() {
        dismissProgressDialog();
        // The stored default is reset to 0 only when the deleted card was the default.
        if (settingsStore.defaultBankCardId().getOr(-1) == bankCard.bankCardIdNumber()) {
            settingsStore.edit().defaultBankCard().put(0).apply();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Background
    public void deleteBankCard() {
        try {
            PaymentInfoService paymentInfoService = ApiClient2.getService(PaymentInfoService.class);
            paymentInfoService.deleteBankCard(bankCard.bankCardIdNumber());
            onDeleteSucceeded();
        } catch (RetrofitError e) {
            // On failure the stored default is left unchanged and the activity stays open.
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }
}
