/*
 * Overview: a bottom confirmation dialog for a dual-coin wealth plan. It reads the plan and the
 * entered amount from fragment arguments. After the views are bound, initViews fills in the strike
 * price, settlement date and amount, and updateEstimatedReturn computes the projected payout both
 * in the coin and in the quote unit. The confirm and cancel buttons dismiss the dialog first and
 * then run the matching optional Runnable; the confirm one can be set fluently through
 * setOnConfirmListener.
 */
package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_dual_coin_wealth_confirm)
public class DualCoinWealthConfirmDialog extends BaseBottomDialog {
    /**
     * Optional; run after dismissal when the confirm button is clicked.
     */
    public Runnable confirmListener;
    // view
    @ViewById(R.id.l)
    public TextView strikePriceText;
    @ViewById
    public TextView r, s, m, n, p, q;
    @ViewById
    public LinearLayout t, u;
    // args
    @FragmentArg
    public FinancialPlan financialPlan;
    @FragmentArg
    public String amount;
    public Runnable cancelListener;

    @AfterViews
    public void initViews() {
        // financialPlan must be non-null here. Without dual info no view is filled at all, so the
        // layout's own defaults stay visible.
        if (financialPlan.getDualInfo() != null) {
            if (!Utils.isEmpty(financialPlan.getDualInfo().getStrikePrice()) && financialPlan.getCurrency() != null) {
                String name;
                // The display name falls back from the base coin to the plan's coin code, and then
                // to an empty string.
                if (!Utils.isEmpty(financialPlan.getDualInfo().getBaseCoin())) {
                    name = financialPlan.getDualInfo().getBaseCoin();
                } else {
                    if (!Utils.isEmpty(financialPlan.getCoinCode())) {
                        name = financialPlan.getCoinCode();
                    } else {
                        name = "";
                    }
                }
                // p and r use the same string resource and differ only in using getSymbol versus
                // getMoneySymbol of the currency.
                p.setText(getString(R.string.dual_coin_wealth_price_des, CoinHelper.getSimpleCode(name), financialPlan.getCurrency().getSymbol(), "$" + financialPlan.getDualInfo().getStrikePrice()));
                r.setText(getString(R.string.dual_coin_wealth_price_des, CoinHelper.getSimpleCode(name), financialPlan.getCurrency().getMoneySymbol(), "$" + financialPlan.getDualInfo().getStrikePrice() ));
                strikePriceText.setText("$" + financialPlan.getDualInfo().getStrikePrice());
                updateEstimatedReturn();
            } else {
                // With no strike price or no currency, both return rows t and u are hidden and
                // updateEstimatedReturn is not called.
                strikePriceText.setText("--");
                u.setVisibility(View.GONE);
                t.setVisibility(View.GONE);
            }
            m.setText(financialPlan.getSettlementDate() != null ? new SimpleDateFormat("yyyy-MM-dd").format(financialPlan.getSettlementDate()) : "--");

            // A missing amount still shows the coin symbol after a dash placeholder.
            n.setText(!Utils.isEmpty(amount) ? amount + " " + getCoinSymbol() : "-- " + getCoinSymbol());
        }
    }

    public String getCoinSymbol() {
        // Returns an empty string rather than null when there is no plan or coin code, so callers
        // can concatenate it directly.
        return financialPlan != null && !Utils.isEmpty(financialPlan.getCoinCode()) ? CoinHelper.getSimpleCode(financialPlan.getCoinCode()) : "";
    }

    public String getUnitSymbol() {
        // Same fallback as getCoinSymbol, but based on the dual info's quote coin.
        return financialPlan != null && financialPlan.getDualInfo() != null && !Utils.isEmpty(financialPlan.getDualInfo().getQuoteCoin()) ? CoinHelper.getSimpleCode(financialPlan.getDualInfo().getQuoteCoin()) : "";
    }

    // confirm button
    @Click(R.id.D)
    public void onConfirmClick() {
        // The dialog is dismissed before the listener runs, so the listener cannot rely on the
        // dialog still being shown.
        dismiss();
        if (confirmListener != null) {
            confirmListener.run();
        }
    }

    // cancel button
    @Click(R.id.H)
    public void onCancelClick() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.run();
        }
    }

    public DualCoinWealthConfirmDialog setOnConfirmListener(Runnable listener) {
        confirmListener = listener;
        return this;
    }

    public void updateEstimatedReturn() {
        // Any empty or non-positive input shows gray dashes instead of a number. amount must parse
        // as a decimal, because new BigDecimal throws on text that is not numeric.
        if (Utils.isEmpty(amount) || new BigDecimal(amount).signum() <= 0 || financialPlan.getDualInfo().getPrice() == null || financialPlan.getDualInfo().getPrice().signum() <= 0 || financialPlan.getDays() <= 0
                || financialPlan.getAnnualRate() == null || financialPlan.getAnnualRate().signum() <= 0) {
            q.setTextColor(getResources().getColor(R.color.gray_light));
            s.setTextColor(getResources().getColor(R.color.gray_light));
            q.setText("-- " + getCoinSymbol());
            s.setText("-- " + getUnitSymbol());
            return;
        }

        // rate = 1 + annualRate * days / 365, rounded down to the plan's scale. For example,
        // annualRate 0.1, days 73 and scale 4 give 7.3 / 365 = 0.0200, so rate = 1.02.
        BigDecimal rate = BigDecimal.ONE.add(financialPlan.getAnnualRate().multiply(BigDecimal.valueOf(financialPlan.getDays())).divide(BigDecimal.valueOf(365), financialPlan.getScale(), RoundingMode.DOWN));

        // Coin payout = amount * rate, rounded down and stripped of trailing zeros: with amount
        // 100 and rate 1.02 it shows "102".
        String bnRate1 = new BigDecimal(amount).multiply(rate).setScale(financialPlan.getScale(), RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        q.setTextColor(getResources().getColor(R.color.black));
        q.setText(bnRate1 + " " + getCoinSymbol());


        // Quote payout = amount * price * rate at the quote scale: with price 2 this gives 204.00,
        // which stripTrailingZeros turns into "204".
        String bnRate2 = new BigDecimal(amount).multiply(financialPlan.getDualInfo().getPrice()).multiply(rate).setScale(financialPlan.getDualInfo().getQuoteScale(), RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        s.setTextColor(getResources().getColor(R.color.black));
        s.setText(bnRate2 + " " + getUnitSymbol());
    }
}
