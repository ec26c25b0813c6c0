/*
 * Shows a confirmation dialog for a fiat trade. The fragment arguments carry the title, rate,
 * price, total and an optional remark, and setUpViews formats them into the injected views once
 * those views exist. Each of the two buttons dismisses the dialog and then runs the caller's
 * optional action. Callers attach those actions through the chainable setters.
 */
package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Currency;
import com.melrofen.util.Utils;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 法币交易确认弹窗
 */
@EFragment(R.layout.dialog_fiat_trade_confirm)
public class FiatTradeConfirmDialog extends BaseDialogFragment {

    // ==================== 参数 ====================

    /**
     * 标题
     */
    @FragmentArg
    public String title;

    /**
     * 汇率（保留两位小数显示）
     */
    @FragmentArg
    public BigInteger amount;

    /**
     * 法币类型
     */
    @FragmentArg
    public Currency currency;

    /**
     * 币种标识
     */
    @FragmentArg
    public String quoteCurrency;

    /**
     * 以 quoteCurrency 计的数值
     */
    @FragmentArg
    public BigInteger price;

    /**
     * price 的显示精度
     */
    @FragmentArg
    public int decimals;

    /**
     * 预期总计的法币金额
     */
    @FragmentArg
    public BigInteger fiatAmount;

    /**
     * 备注（可为空）
     */
    @FragmentArg
    public String remark;

    // ==================== UI ====================

    @ViewById
    public TextView titleText;

    @ViewById
    public TextView rateText;

    @ViewById
    public TextView priceText;

    @ViewById
    public TextView remarkText;

    @ViewById
    public LinearLayout remarkLayout;

    @ViewById
    public View remarkDivider;

    @ViewById
    public TextView totalText;

    @ViewById
    public TextView warningText;

    /**
     * These are plain fields, not fragment arguments, so only the setters below fill them. While
     * one is null, its button just dismisses the dialog.
     */
    public Runnable confirmAction;
    public Runnable cancelAction;

    @AfterViews
    public void setUpViews() {
        // With cancelling turned off, a back press or a tap outside can't close the dialog, so the
        // confirm and cancel buttons are the only ways out.
        setCancelable(false);

        // 标题
        titleText.setText(title);

        // For OKU the rate reads as one quote unit equals the amount in the fiat code, as in "1 X
        // = a CODE". Every other currency reads "a CODE/X". The amount is formatted with 2 in both
        // forms.
        if (currency == Currency.OKU) {
            rateText.setText(String.format("1 %s = %s %s", this.quoteCurrency, AmountFormatter.formatDecimal(amount, 2), currency.currencyCode()));
        } else {
            rateText.setText(String.format("%s %s/%s", AmountFormatter.formatDecimal(amount, 2), currency.currencyCode(), this.quoteCurrency));
        }

        // The price uses the caller's decimals, while the rate and the total always pass 2.
        priceText.setText(AmountFormatter.formatDecimal(price, decimals) + " " + quoteCurrency);

        // 预期总计
        totalText.setText(currency.faSymbol() + " " + AmountFormatter.formatDecimal(fiatAmount, 2));

        // The warning is visible when fiatAmount is at or below 200000, so exactly 200000 still
        // shows it and 200001 hides it. fiatAmount must be set, since compareTo is called on it
        // directly.
        if (fiatAmount.compareTo(BigInteger.valueOf(200000L)) <= 0) {
            warningText.setVisibility(View.VISIBLE);
        } else {
            warningText.setVisibility(View.GONE);
        }

        // 备注（非必填）
        if (Utils.isEmpty(remark)) {
            // An empty remark hides both the row and its divider, so no stray separator line is
            // left behind.
            remarkLayout.setVisibility(View.GONE);
            remarkDivider.setVisibility(View.GONE);
        } else {
            remarkText.setText(remark);
            remarkLayout.setVisibility(View.VISIBLE);
            remarkDivider.setVisibility(View.VISIBLE);
        }
    }

    @Click
    public void onConfirmClicked() {
        dismiss();
        if (confirmAction != null) {
            confirmAction.run();
        }
    }

    /**
     * Returns this so a caller can chain both setters in one expression.
     */
    public FiatTradeConfirmDialog setConfirmAction(Runnable action) {
        this.confirmAction = action;
        return this;
    }

    public FiatTradeConfirmDialog setCancelAction(Runnable action) {
        this.cancelAction = action;
        return this;
    }

    @Click
    public void onCancelClicked() {
        dismiss();
        if (cancelAction != null) {
            cancelAction.run();
        }
    }
}
