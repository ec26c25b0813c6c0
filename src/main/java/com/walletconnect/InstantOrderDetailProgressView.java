package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.AdPrice;
import com.melrofen.model.Currency;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.coupon.Coupon;
import com.melrofen.util.UserUtil;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Shows an instant order's price, fee, coupon discount and total in the chosen display currency.
 */
@EViewGroup(R.layout.layout_instantorder_progress)
public class InstantOrderDetailProgressView extends LinearLayout {

    @ViewById
    public TextView typeText, percentText, feeText;
    @ViewById
    public LinearLayout feeLayout;
    @ViewById
    public IconTextView amountText, totalText, statusText, discountText, copyText;
    @ViewById
    public LinearLayout couponLayout, extraLayout;
    @ViewById
    public ImageView paymentIcon;

    public InstantOrder order;
    public Currency currency = Currency.USD;

    public InstantOrderDetailProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click
    public void showFeeDescription() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(R.string.instant_trade_new_miners_fee_des));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setDismissible(false);
        // The context must be a BaseDialogActivity for this cast and dialog to work.
        confirmDialog.showDialog(((BaseDialogActivity)getContext()).getSupportFragmentManager());
    }

    @Click
    public void copyAmount() {
        if (copyText.getText() != null) {
            // The copied value is getTotalAmount() as stored, without the division by rate applied
            // to copyText.
            ClipboardHelper.copy(BrowserUtils.formatAmount(order.getTotalAmount()));
            ToastUtils.show((BaseDialogActivity)getContext(), R.string.instant_order_amount_copy_success);
        }
    }

    public void bind(InstantOrder order) {
        // CNY is used when auto-refresh is enabled, otherwise USD.
        currency = UserUtil.getInstance().isAutoRefreshEnabled() ? Currency.CNY : Currency.USD;
        // Every displayed amount is divided by this rate. For example, a total of 700 with a rate
        // of 7 shows as 100.
        double rate = UserUtil.getInstance().getCnyRate(currency);
        this.order = order;
        // A zero miners fee shows the free text instead of an amount.
        feeText.setText(order.getMinersFee() == 0 ? getResources().getString(R.string.instant_trade_miners_fee_free) :
                currency.faSymbol() + BrowserUtils.formatAmount(Double.valueOf(BrowserUtils.toAmountString(order.getMinersFee())) / rate));
        typeText.setText(CoinHelper.isCny(order.getCoinCode()) ? R.string.pledge_flow_in : R.string.ads_buy);
        AdPrice.PaymentMethod paymentMethod = order.getPaymentMethod();
        paymentIcon.setImageDrawable(getResources().getDrawable(paymentMethod.getPaymentWayIconRes()));
        percentText.setText(order.getPercent() + "%");
        amountText.setText(currency.faSymbol() + BrowserUtils.formatAmount(order.getPrice() / rate));
        copyText.setText(currency.faSymbol() + " " + BrowserUtils.formatAmount(order.getTotalAmount() / rate));
        statusText.setText(order.getStatusName());
        Coupon coupon = order.getCoupon();
        if (null != coupon) {
            // This is the gross before the coupon: price × (premium + 1) × rate + extraFee. For
            // example, 100 × 1.02 × 7 + 5 = 719, and with a total of 709 the discount is 10.
            BigDecimal withoutCouponGross = BigDecimal.valueOf(order.getPrice()).multiply(decimal(order.getPremium()).add(BigDecimal.ONE)).multiply(decimal(order.getRate())).add(decimal(order.getExtraFee()));
            double couponDiscount = withoutCouponGross.doubleValue() - order.getTotalAmount();
            // With a discount of zero or less, the discount line is hidden and the order total is
            // shown.
            if (couponDiscount > 0) {
                discountText.setVisibility(VISIBLE);
                discountText.setText(currency.faSymbol() + BrowserUtils.formatAmount(couponDiscount / rate));
                totalText.setText(currency.faSymbol() + " " + BrowserUtils.formatAmount(withoutCouponGross.doubleValue() / rate));
            } else {
                discountText.setVisibility(GONE);
                totalText.setText(currency.faSymbol() + " " + BrowserUtils.formatAmount(order.getTotalAmount() / rate));
            }
        } else {
            // Without a coupon, the whole coupon layout is hidden.
            couponLayout.setVisibility(GONE);
            totalText.setText(currency.faSymbol() + " " + BrowserUtils.formatAmount(order.getTotalAmount() / rate));
        }
        // The hidden flag overrides the fee amount. Otherwise the fee row shows only for a
        // non-zero fee.
        if (order.isMinersFeeHidden()) {
            feeLayout.setVisibility(GONE);
        } else {
            feeLayout.setVisibility(order.getMinersFee() == 0 ? GONE : VISIBLE);
        }
    }

    /** The model holds these numbers as strings; a missing one counts as zero. */
    private static BigDecimal decimal(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
