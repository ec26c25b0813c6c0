package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melrofen.model.guarantee.GuaranteeOrder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * One guarantee order in a list: coin and amount, status, creation time; the divider under it is
 * left out after the last order.
 */
public class GuaranteeOrderItemView extends LinearLayout {

    public TextView amountText;
    public TextView statusText;
    public TextView dateText;
    public View divider;

    public GuaranteeOrderItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        amountText = new TextView(context);
        statusText = new TextView(context);
        dateText = new TextView(context);
        amountText.setPadding(pad, pad / 2, pad, 0);
        statusText.setPadding(pad, 0, pad, 0);
        dateText.setPadding(pad, 0, pad, pad / 2);
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        addView(amountText);
        addView(statusText);
        addView(dateText);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void bind(GuaranteeOrder order, boolean last) {
        String code = CoinHelper.getSimpleCode(order.getCoinCode());
        String amount = "";
        if (order.getAmount() != null) {
            int decimals = order.getUnitDecimal() >= 0 ? order.getUnitDecimal() : CoinHelper.getDecimals(order.getCoinCode());
            amount = new BigDecimal(order.getAmount()).movePointLeft(decimals).stripTrailingZeros().toPlainString();
        }
        amountText.setText(amount + " " + code);
        if (order.getOrderStatus() != null) {
            statusText.setText(order.getOrderStatus().getTitleRes());
            statusText.setTextColor(ContextCompat.getColor(getContext(), order.getOrderStatus().getStatusColorRes()));
        } else {
            statusText.setText(null);
        }
        dateText.setText(order.getCreateAt() == null ? null
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getCreateAt()));
        divider.setVisibility(last ? View.GONE : View.VISIBLE);
    }
}
