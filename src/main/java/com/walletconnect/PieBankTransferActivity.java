package com.walletconnect;

import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.UserService;
import com.melrofen.model.TransferUser;
import com.melrofen.model.User;
import com.melrofen.model.transfer.Transfer;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.Utils;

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
 * Sends part of a PieBank balance (coinCode, at most available) to another user by UID: the
 * receiver is looked up and confirmed before the transfer. Ends with RESULT_OK once sent.
 */
@EActivity(R.layout.activity_pie_bank_transfer)
public class PieBankTransferActivity extends BaseDialogActivity {
    @Extra
    public String coinCode;
    @Extra
    public BigInteger available;
    @Extra
    public int unitDecimal;
    @Pref
    public AppPreferences_ prefs;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_balance)
    public TextView balanceText;
    @ViewById(R.id.tv_rules)
    public TextView rulesText;
    @ViewById(R.id.cav_amount)
    public CurrencyAmountView amountView;
    @ViewById(R.id.et_to_uid)
    public EditText uidInput;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;
    @ViewById(R.id.cb_rule_select)
    public CheckBox ruleCheckBox;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleText.setText(getString(R.string.pie_bank_transfer) + " " + CoinHelper.getSimpleCode(coinCode));
        amountView.setBitcoinUnit(unitDecimal);
        amountView.setInputPrecision(unitDecimal);
        BigInteger balance = available == null ? BigInteger.ZERO : available;
        balanceText.setText(CurrencyAmountView.toDecimalText(balance, unitDecimal) + " " + CoinHelper.getSimpleCode(coinCode));
        confirmButton.setEnabled(ruleCheckBox.isChecked());
    }

    /** The transfer rules must be accepted before anything is sent. */
    @Click(R.id.cb_rule_select)
    public void onRuleClick() {
        confirmButton.setEnabled(ruleCheckBox.isChecked());
    }

    @Click(R.id.btn_all)
    public void onAllClick() {
        if (available != null) {
            amountView.setAmount(available.toString(), true);
        }
    }

    @Click(R.id.ll_uid)
    public void onUidClick() {
        uidInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(uidInput, InputMethodManager.SHOW_IMPLICIT);
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        BigInteger amount = amountView.getAmount();
        if (amount.signum() <= 0 || available == null || amount.compareTo(available) > 0) {
            ToastUtils.showMessageRes(this, R.string.piebank_transfer_parameter_error);
            return;
        }
        String uidText = uidInput.getText().toString().trim();
        long uid;
        try {
            uid = Long.parseLong(uidText);
        } catch (NumberFormatException e) {
            ToastUtils.showMessageRes(this, R.string.guarantee_create_uid_error);
            return;
        }
        if (uid == User.current().getUid()) {
            ToastUtils.showMessageRes(this, R.string.guarantee_myself_uid);
            return;
        }
        confirmButton.setEnabled(false);
        showDefaultWaitDialog();
        lookupReceiver(new Transfer(coinCode, amount, uid));
    }

    @Background
    public void lookupReceiver(Transfer transfer) {
        try {
            TransferUser user = ApiClient2.getService(UserService.class).getTransferUser(transfer.getToUid());
            showReceiverConfirm(user, transfer);
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            resetSubmit();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showReceiverConfirm(TransferUser user, final Transfer transfer) {
        dismissProgressDialog();
        if (user == null) {
            ToastUtils.showMessageRes(this, R.string.guarantee_create_uid_error);
            resetSubmit();
            return;
        }
        String name = Utils.isEmpty(user.getName()) ? "" : user.getName() + " ";
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.pie_bank_transfer) + "\n"
                + CurrencyAmountView.toDecimalText(transfer.getAmount(), unitDecimal) + " " + CoinHelper.getSimpleCode(coinCode)
                + "\n" + name + "(UID " + transfer.getToUid() + ")");
        builder.setCancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                submitTransfer(transfer);
            }
        });
        dialog.setOnCancelListener(new Runnable() {
            @Override
            public void run() {
                resetSubmit();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void submitTransfer(Transfer transfer) {
        try {
            BooleanResult result = ApiClient2.getService(CoinAssetsService.class)
                    .transfer(transfer.getCoinCode(), transfer.getAmount().toString(), transfer.getToUid());
            if (result != null && result.isSuccess()) {
                onTransferDone();
            } else {
                ToastUtils.showMessageRes(this, R.string.piebank_transfer_parameter_error);
                resetSubmit();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            resetSubmit();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTransferDone() {
        dismissProgressDialog();
        setResult(RESULT_OK);
        finish();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetSubmit() {
        dismissProgressDialog();
        confirmButton.setEnabled(ruleCheckBox.isChecked());
    }
}
