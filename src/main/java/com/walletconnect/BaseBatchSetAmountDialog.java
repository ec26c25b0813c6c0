package com.walletconnect;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;

/**
 * Sets one amount for every address of a batch: a typed amount ("custom"), or, when isShowMax,
 * the most each address can send ("max"). Made through BatchSetAmountDialog.builder().
 */
@EFragment(R.layout.dialog_batch_set_amount)
public class BaseBatchSetAmountDialog extends DialogFragment {

    public interface SetAmountListener {
        /**
         * isNumberKeyBoard: a typed amount (whole coins) was set; false: "max" was picked and
         * amount is null.
         */
        void onAmountSet(boolean isNumberKeyBoard, BigDecimal amount);
    }

    @ViewById(R.id.et_amount)
    EditText amountEditText;
    @ViewById(R.id.btn_confirm)
    Button confirmButton;
    @ViewById(R.id.v_max)
    LinearLayout maxLayout;
    @ViewById(R.id.tv_custom)
    TextView customTextView;
    @ViewById(R.id.tv_max)
    TextView maxTextView;
    @SystemService
    InputMethodManager inputMethodManager;
    @FragmentArg("isShowMax")
    boolean isShowMax;

    /** True while "max" is picked instead of a typed amount. */
    boolean maxSelected;
    SetAmountListener listener;

    public void setListener(SetAmountListener listener) {
        this.listener = listener;
    }

    @AfterViews
    void init() {
        maxLayout.setVisibility(isShowMax ? View.VISIBLE : View.GONE);
        tvCustom();
    }

    @Click(R.id.tv_custom)
    void tvCustom() {
        maxSelected = false;
        customTextView.setSelected(true);
        maxTextView.setSelected(false);
        amountEditText.setVisibility(View.VISIBLE);
        amountEditText.requestFocus();
        inputMethodManager.showSoftInput(amountEditText, 0);
    }

    @Click(R.id.tv_max)
    void tvMax() {
        maxSelected = true;
        customTextView.setSelected(false);
        maxTextView.setSelected(true);
        amountEditText.setVisibility(View.GONE);
        hideKeyboard();
    }

    /** A missing or unreadable amount shakes the field and keeps the dialog open. */
    @Click(R.id.btn_confirm)
    void btnConfirm() {
        BigDecimal amount = null;
        if (!maxSelected) {
            try {
                amount = new BigDecimal(amountEditText.getText().toString().trim());
            } catch (NumberFormatException e) {
                amountEditText.startAnimation(BrowserUtils.shakeAnimation());
                return;
            }
        }
        hideKeyboard();
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onAmountSet(!maxSelected, amount);
        }
    }

    @Click(R.id.iv_close)
    void ivClose() {
        hideKeyboard();
        dismissAllowingStateLoss();
    }

    void hideKeyboard() {
        if (inputMethodManager != null && amountEditText != null) {
            inputMethodManager.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);
        }
    }
}
