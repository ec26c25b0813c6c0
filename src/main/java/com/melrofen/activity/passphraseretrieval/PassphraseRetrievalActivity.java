package com.melrofen.activity.passphraseretrieval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.model.passphraseretrieval.PassphrasePasswordType;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFee;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeType;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalInputAddresses;
import com.melrofen.ui.base.dialog.passwordretrieval.DialogPassphraseRetrievalCalculation;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.BrowserUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.PassphraseFeeApi;
import com.walletconnect.PassphraseRetrievalCalculationDialog;
import com.walletconnect.SystemConfigService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The passphrase retrieval tool: the user gives the addresses, the seed words and what is known
 * of the password (its length, or a range of lengths, and the characters it may hold); the number
 * of candidate passwords is calculated, and going on needs a paid order of the service.
 */
@EActivity(R.layout.activity_passphrase_retrieval)
public class PassphraseRetrievalActivity extends BaseDialogActivity
        implements DialogPassphraseRetrievalCalculation.CalculationListener {

    /** No address of the help page is known in this code; a placeholder like MultisigOpenActivity's. */
    public static final String HELP_URL = "https://docs.wallet.example/zh_CN/latest/passphrase/index.html";
    public static final int REQUEST_ADDRESS = 1;
    public static final int REQUEST_PASSWORD_TYPE = 2;

    @Pref
    public AppPreferences_ prefs;
    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_address_input_status)
    public TextView addressStatusText;
    @ViewById(R.id.tv_seed_input_status)
    public TextView seedStatusText;
    @ViewById(R.id.tv_password_type)
    public TextView passwordTypeText;
    @ViewById(R.id.tv_confirm)
    public TextView digitsHintText;
    @ViewById(R.id.et_count)
    public EditText countInput;
    @ViewById(R.id.et_count_min)
    public EditText sectionStartInput;
    @ViewById(R.id.et_count_max)
    public EditText sectionEndInput;
    @ViewById(R.id.et_password_number)
    public EditText numbersInput;
    @ViewById(R.id.et_password_lower_letter)
    public EditText lowerLettersInput;
    @ViewById(R.id.et_password_upper_letter)
    public EditText upperLettersInput;
    @ViewById(R.id.et_special_characters)
    public EditText otherCharactersInput;
    @ViewById(R.id.ll_count_section)
    public LinearLayout sectionLayout;
    @ViewById(R.id.rl_number)
    public RelativeLayout layoutNumbers;
    @ViewById(R.id.rl_lower_letter)
    public RelativeLayout layoutLowerLetters;
    @ViewById(R.id.rl_upper_letter)
    public RelativeLayout layoutUpperLetters;
    @ViewById(R.id.rl_special_characters)
    public RelativeLayout layoutOtherCharacters;
    @ViewById(R.id.btn_count)
    public Button btnCount;
    @ViewById(R.id.btn_section)
    public Button btnSection;

    public PassphraseRetrievalInputAddresses addresses;
    public String seedWords;
    public PassphrasePasswordType passwordType;
    /** True: the password's length is a range (section); false: one length (count). */
    public boolean sectionMode = false;
    public PassphraseRetrievalFee fee;

    @AfterViews
    public void onViewsReady() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showLengthMode();
    }

    public void showLengthMode() {
        btnCount.setSelected(!sectionMode);
        btnSection.setSelected(sectionMode);
        countInput.setVisibility(sectionMode ? View.GONE : View.VISIBLE);
        sectionLayout.setVisibility(sectionMode ? View.VISIBLE : View.GONE);
    }

    public void onCountClick() {
        sectionMode = false;
        showLengthMode();
    }

    public void onSectionClick() {
        sectionMode = true;
        showLengthMode();
    }

    /** The records: the latest order of the service (checkFeeOrder with no dialog). */
    public void onPayRecordsClick() {
        showDefaultWaitDialog();
        checkFeeOrder(null);
    }

    // The address, password type and pay screens are opened by name: their classes are outside
    // this part of the build.
    public void onInputAddressClick() {
        Intent intent = new Intent().setClassName(this, getPackageName() + ".activity.passphraseretrieval.PassphraseRetrievalInputAddressActivity_");
        if (addresses != null) {
            intent.putExtra("addresses", addresses);
        }
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    /** The seed words are typed here (no screen of the tool takes them). */
    public void onSeedPhraseClick() {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        if (seedWords != null) {
            input.setText(seedWords);
        }
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String words = input.getText().toString().trim().replaceAll("\\s+", " ");
                        seedWords = Utils.isEmpty(words) ? null : words;
                        seedStatusText.setText(seedWords == null ? "" : getString(R.string.ok));
                    }
                })
                .show();
    }

    public void onPasswordTypeClick() {
        Intent intent = new Intent().setClassName(this, getPackageName() + ".activity.passphraseretrieval.PassphraseRetrievalChoosePasswordTypeActivity_");
        if (passwordType != null) {
            intent.putExtra("curType", passwordType);
        }
        startActivityForResult(intent, REQUEST_PASSWORD_TYPE);
    }

    public void onHelpClick() {
        BrowserUtils.open(this, HELP_URL, false);
    }

    /** Starts the calculation once the addresses, the words and the password's shape are given. */
    public void onStartClick() {
        if (addresses == null) {
            onInputAddressClick();
            return;
        }
        if (seedWords == null) {
            onSeedPhraseClick();
            return;
        }
        if (candidateCharacters().isEmpty()) {
            numbersInput.requestFocus();
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(countInput.getWindowToken(), 0);
        DialogPassphraseRetrievalCalculation dialog = PassphraseRetrievalCalculationDialog.newBuilder().build();
        dialog.listener = this;
        dialog.show(getSupportFragmentManager());
        fetchFeeAndCalculate(dialog);
    }

    /** The distinct characters the password may hold, from the four character fields. */
    public final Set<Character> candidateCharacters() {
        Set<Character> chars = new LinkedHashSet<>();
        for (EditText input : new EditText[]{numbersInput, lowerLettersInput, upperLettersInput, otherCharactersInput}) {
            for (char c : input.getText().toString().toCharArray()) {
                if (!Character.isWhitespace(c)) {
                    chars.add(c);
                }
            }
        }
        return chars;
    }

    /**
     * The number of candidate passwords: every string of the allowed characters with an allowed
     * length; null when the lengths are missing or out of order.
     */
    public final BigInteger countCandidates() {
        int min;
        int max;
        try {
            if (sectionMode) {
                min = Integer.parseInt(sectionStartInput.getText().toString().trim());
                max = Integer.parseInt(sectionEndInput.getText().toString().trim());
            } else {
                min = Integer.parseInt(countInput.getText().toString().trim());
                max = min;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (min <= 0 || max < min) {
            return null;
        }
        BigInteger base = BigInteger.valueOf(candidateCharacters().size());
        BigInteger total = BigInteger.ZERO;
        for (int length = min; length <= max; length++) {
            total = total.add(base.pow(length));
        }
        return total;
    }

    @Background
    public void fetchFeeAndCalculate(DialogPassphraseRetrievalCalculation dialog) {
        try {
            SystemConfigResult result = ApiClient2.getService(SystemConfigService.class).getPassphraseRetrievalFeeConfig();
            fee = result == null ? null : result.getPassphraseRetrievalFee();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRetryDialog(ApiErrorParser.getErrorMessage(e), dialog, false);
            return;
        }
        dialog.showResult(countCandidates());
        showFeeAmount(dialog);
    }

    /** Adds the service's price under the calculated number. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFeeAmount(DialogPassphraseRetrievalCalculation dialog) {
        if (fee == null || dialog.result == null || dialog.tvSuccess == null) {
            return;
        }
        String code = Utils.isEmpty(fee.getCoinCode()) ? "" : " " + CoinHelper.getSimpleCode(fee.getCoinCode());
        dialog.tvSuccess.setText(dialog.result + "\n" + fee.getAmount() + code);
    }

    @Override
    public void onConfirm(DialogPassphraseRetrievalCalculation dialog) {
        checkFeeOrder(dialog);
    }

    @Override
    public void onRetry(DialogPassphraseRetrievalCalculation dialog) {
        fetchFeeAndCalculate(dialog);
    }

    /**
     * Looks up the user's orders of the service. With a dialog (going on from the calculation) a
     * paid (finished) order lets the retrieval go on, else the user is taken to pay; without one
     * (the records) the latest order is shown.
     */
    @Background
    public void checkFeeOrder(DialogPassphraseRetrievalCalculation dialog) {
        ArrayList<PassphraseRetrievalFeeOrder> orders;
        try {
            orders = ApiClient2.getService(PassphraseFeeApi.class).getFeeOrders(PassphraseRetrievalFeeType.Open.getValue());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRetryDialog(ApiErrorParser.getErrorMessage(e), dialog, true);
            return;
        }
        dismissProgressDialog();
        if (dialog == null) {
            if (orders != null && !orders.isEmpty()) {
                onServiceChargePaid(null, orders.get(0));
            }
            return;
        }
        if (orders != null) {
            for (PassphraseRetrievalFeeOrder order : orders) {
                if (order.getStatus() == PassphraseRetrievalFeeOrder.Status.Finish) {
                    onServiceChargePaid(dialog, order);
                    return;
                }
            }
        }
        openChoosePayCoin();
    }

    /** Shows the order the service is paid with (and, from the records, any order). */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onServiceChargePaid(DialogPassphraseRetrievalCalculation dialog, PassphraseRetrievalFeeOrder order) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        PassphraseRetrievalPayFinishActivity_.intentBuilder(this)
                .extraPasswordCrackedBillId(Long.valueOf(order.getOrderId()))
                .extraIsFromRecord(dialog == null)
                .start();
    }

    /** The error, with a retry of the step that failed (the order check, or the calculation). */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRetryDialog(String message, final DialogPassphraseRetrievalCalculation dialog, final boolean orderCheck) {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.setCancelText(getString(R.string.cancel));
        builder.setOkText(getString(R.string.ok));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (orderCheck) {
                    checkFeeOrder(dialog);
                } else {
                    fetchFeeAndCalculate(dialog);
                }
            }
        });
        if (dialog != null) {
            confirmDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    dialog.dismissAllowingStateLoss();
                }
            });
        }
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    /** Payment of the service, in one of the coins the price names. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openChoosePayCoin() {
        Intent intent = new Intent().setClassName(this, getPackageName() + ".activity.passphraseretrieval.PassphraseRetrievalChoosePayCoinActivity_");
        intent.putExtra("feeType", PassphraseRetrievalFeeType.Open);
        if (fee != null) {
            intent.putExtra("coinDetails", fee.getPayCoins());
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS && data.hasExtra("addresses")) {
            addresses = (PassphraseRetrievalInputAddresses) data.getSerializableExtra("addresses");
            addressStatusText.setText(addresses == null ? "" : getString(R.string.ok));
        } else if (requestCode == REQUEST_PASSWORD_TYPE && data.hasExtra("curType")) {
            passwordType = (PassphrasePasswordType) data.getSerializableExtra("curType");
            passwordTypeText.setText(passwordType == null ? "" : passwordType.getName());
        }
    }
}
