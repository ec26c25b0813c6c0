package com.walletconnect;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.ui.base.CurrencyAmountView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog in which the receiver sets the amount (in a unit of unitDecimal decimals) and a memo to
 * ask for; both go to the OnAmountSetListener. The amount is handed on as typed (decimal text)
 * and in base units.
 */
@EFragment(R.layout.dialog_set_receive_amount)
public class BaseReceiveAmountFragment extends DialogFragment {
    public interface OnAmountSetListener {
        void onAmountSet(String amount, String currency, String memo);
    }

    @FragmentArg
    public int unitDecimal;

    @ViewById(R.id.cav_amount)
    public CurrencyAmountView amountView;
    @ViewById(R.id.et_memo)
    public EditText memoInput;

    public OnAmountSetListener onAmountSetListener;

    public void setOnAmountSetListener(OnAmountSetListener listener) {
        this.onAmountSetListener = listener;
    }

    @AfterViews
    public void initViews() {
        amountView.setBitcoinUnit(unitDecimal);
        amountView.setInputPrecision(unitDecimal);
        amountView.setHintPrecision(unitDecimal);
    }

    @Click
    public void onConfirmClick() {
        String amount = amountView.getAmountString();
        if (onAmountSetListener != null && amount.length() > 0) {
            onAmountSetListener.onAmountSet(amount, amountView.getAmount().toString(), memoInput.getText().toString().trim());
        }
        dismiss();
    }

    @Click
    public void onCloseClick() {
        dismiss();
    }
}
