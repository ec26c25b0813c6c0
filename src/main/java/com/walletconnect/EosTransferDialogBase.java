package com.walletconnect;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Confirms an EOS transfer before it is signed: the amount, the receiving and paying accounts,
 * the memo and the fee, with the paying account's balance. Confirm and close run the actions the
 * caller set.
 */
@EFragment(R.layout.dialog_eos_transfer)
public class EosTransferDialogBase extends DialogFragment {
    @FragmentArg
    public String toAccountName;
    @FragmentArg
    public String fromAccountName;
    @FragmentArg
    public String memo;
    @FragmentArg
    public CoinDetail coinDetail;
    @FragmentArg
    public long quantity;
    @FragmentArg
    public long fee;

    @ViewById(R.id.tv_amount)
    public TextView tvAmount;
    @ViewById(R.id.tv_info)
    public TextView tvInfo;
    @ViewById(R.id.tv_to_account)
    public TextView tvToAccount;
    @ViewById(R.id.tv_from_account)
    public TextView tvFromAccount;
    @ViewById(R.id.tv_memo)
    public TextView tvMemo;
    @ViewById(R.id.tv_fee)
    public TextView tvFee;
    @ViewById(R.id.v_memo)
    public View vMemo;
    @ViewById(R.id.v_pay_account)
    public View vPayAccount;
    @ViewById(R.id.v_fee)
    public View vFee;

    public Runnable onConfirm;
    public Runnable onCancel;

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    public int precision() {
        return coinDetail != null ? coinDetail.getPrecision() : 4;
    }

    public String symbol() {
        return coinDetail != null ? coinDetail.getSymbol() : "";
    }

    @AfterViews
    public void initViews() {
        tvAmount.setText(UnitUtil.format(quantity, precision()) + " " + symbol());
        tvToAccount.setText(toAccountName);
        tvFromAccount.setText(fromAccountName);
        vPayAccount.setVisibility(Utils.isEmpty(fromAccountName) ? View.GONE : View.VISIBLE);
        tvMemo.setText(memo);
        vMemo.setVisibility(Utils.isEmpty(memo) ? View.GONE : View.VISIBLE);
        tvFee.setText(UnitUtil.format(fee, precision()) + " " + symbol());
        vFee.setVisibility(fee > 0 ? View.VISIBLE : View.GONE);
        if (!Utils.isEmpty(fromAccountName) && coinDetail != null) {
            loadInBackground();
        }
    }

    /** The paying account's balance, shown under the amount. */
    @Background
    public void loadInBackground() {
        try {
            final BigInteger balance = ApiClient2.getService(EOSService.class).getAccountBalance(coinDetail.getCoinCode(), fromAccountName);
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (tvInfo != null && balance != null) {
                        tvInfo.setText(UnitUtil.format(balance, precision()) + " " + symbol());
                    }
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void runOnUi(Runnable runnable) {
        runnable.run();
    }

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        dismissAllowingStateLoss();
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        dismissAllowingStateLoss();
        if (onCancel != null) {
            onCancel.run();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }
}
